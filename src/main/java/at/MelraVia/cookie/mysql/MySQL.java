/*
 * Opens one JDBC connection to a MySQL database on port 3306 in the constructor and runs raw SQL
 * text on it. update executes a statement and closes it, while query returns the result set for
 * the caller to read. SQL errors are printed, not thrown, and query then returns null.
 */
package at.MelraVia.cookie.mysql;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class MySQL {
	
	public static String HOST;
	public static String DATABASE;
	public static String USER;
	public static String PASSWORD;
	private Connection con;
	
	public MySQL(String host, String database, String user, String password) {
		try {
			con = DriverManager.getConnection("jdbc:mysql://" + host + ":3306/" + database, user, password);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	public void update(String qry) {
		try (Statement st = con.createStatement()) {
			st.executeUpdate(qry);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	public ResultSet query(String qry) {
		try {
			return con.createStatement().executeQuery(qry);
		} catch (SQLException e) {
			e.printStackTrace();
			return null;
		}
	}

}
