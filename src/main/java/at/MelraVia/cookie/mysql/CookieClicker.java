/*
 * Keeps a cookie count for each UUID in the CookieClicker table through Main.mysql, building SQL
 * strings whose quoted values pass through escape. Every public method first checks for a row with
 * playerExists. The write methods insert a row with count 0 when it is missing, then retry.
 * addCookies and removeCookies read the current count with getCookies and store the new total with
 * setCookies.
 */
package at.MelraVia.cookie.mysql;

import at.MelraVia.cookie.Main;

import java.sql.ResultSet;
import java.sql.SQLException;

public class CookieClicker {
    /**
     * Doubles each backslash and single quote so the value stays inside one quoted SQL literal;
     * for example O'Hare becomes O''Hare, and null becomes the text "null".
     */
    private static String escape(String value) {
        return String.valueOf(value).replace("\\", "\\\\").replace("'", "''");
    }

   /**
    * True only when the query returns a row whose UUID is non-null; a SQLException is printed and
    * reported as false.
    */
   public static boolean playerExists(String uuid) {

        try {
            final ResultSet rs = Main.mysql.query("SELECT * FROM CookieClicker WHERE UUID= '" + escape(uuid) + "'");
            if (rs.next()) {
                if (rs.getString("UUID") != null) {
                    return true;
                }
            }
            return false;
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }

    }

    public static void createPlayer(String uuid) {
        if (!playerExists(uuid)) {
            // New rows start at a count of 0.
            Main.mysql.update("INSERT INTO CookieClicker(UUID, COOKIES) VALUES ('" + escape(uuid) + "', '0');");
        }
    }
//Here is the cookie count of the player
public static Integer getCookies (String uuid){
    // Stays 0 when the player had no row on entry.
    Integer i = 0;
    if (playerExists(uuid)) {
        try {
            final ResultSet rs = Main.mysql.query("SELECT * FROM CookieClicker WHERE UUID= '" + escape(uuid) + "'");
            if (rs.next()){
                if (Integer.valueOf(rs.getInt("COOKIES")) == null){}
            }
            i = rs.getInt("COOKIES");
        } catch (SQLException e) {
            // A query failure surfaces as an unchecked exception, unlike playerExists, which
            // returns false.
            throw new IllegalStateException(e);
        }
    } else {
        createPlayer(uuid);
        if (playerExists(uuid)) getCookies(uuid);
    }
    return i;
}
    /**
     * After creating a missing row, the call repeats itself if the row now exists.
     */
    public static void setCookies (String uuid, Integer cookies){
       if (playerExists(uuid)) {
          Main.mysql.update("UPDATE CookieClicker SET COOKIES= '" + cookies + "' WHERE UUID= '" + escape(uuid) + "';");
       } else {
           createPlayer(uuid);
           if (playerExists(uuid)) setCookies(uuid, cookies);
        }

    }
    public static void addCookies (String uuid, Integer cookies){
        if(playerExists(uuid)){
            // With 5 stored and cookies 3, setCookies stores 8.
            setCookies(uuid, getCookies(uuid) + cookies);
        } else {
            createPlayer(uuid);
            if (playerExists(uuid)) addCookies(uuid, cookies);
        }
    }
    public static void removeCookies (String uuid, Integer cookies){
        if (playerExists(uuid)) {
            // With 5 stored and cookies 7, this stores -2, since no lower bound is applied here.
            setCookies(uuid, getCookies(uuid) - cookies);
        } else {
            createPlayer(uuid);
            if (playerExists(uuid)) removeCookies(uuid, cookies);
        }
    }

}
