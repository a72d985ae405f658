/*
 * Plugin entry point that connects the cookie-clicking features to the server. On enable it stores
 * itself in the static main handle, starts Metrics, registers three listeners and four command
 * executors, checks for a newer version, prints a banner naming the optional economy plugins it
 * finds, writes the default config and opens the MySQL connection. Listeners and commands reach
 * shared state through Main.main: the prefix pr and the Cookies map. The static mysql handle holds
 * the database connection.
 */
package at.MelraVia.cookie;

import at.MelraVia.cookie.commands.cookieinfoCMD;
import at.MelraVia.cookie.commands.cookiereloadCMD;
import at.MelraVia.cookie.commands.cookiesCMD;
import at.MelraVia.cookie.commands.cookieskullCMD;
import at.MelraVia.cookie.listeners.BlockBreakListener;
import at.MelraVia.cookie.listeners.PlayerInteractListener;
import at.MelraVia.cookie.listeners.PlayerJoinListener;
import at.MelraVia.cookie.mysql.MySQL;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	
	/**
	 * Click counts kept in memory for this server run, keyed by the Player object rather than the
	 * UUID. PlayerInteractListener raises them on each cookie click, and the map starts empty each
	 * time the plugin is constructed.
	 */
	public Map<Player , Integer> Cookies = new HashMap<>();
	public static Main main;
	/**
	 * Read at construction time and again by /cookiereload.
	 */
	public String pr= getConfig().getString("Settings.Prefix").replace("&" , "§");
	public static MySQL mysql;
	/**
	 * Resource id sent with each version request and appended to the update link shown to players.
	 */
	public static int resource = 34020;
	
	@Override
	public void onEnable() {
		// Assigned before any listener or executor is registered, because they all read the plugin
		// through this static field.
		main = this;
		new Metrics(this);
		Events();
		command();
		checkUpdate();
		Bukkit.getConsoleSender().sendMessage("§e-----------------");
		Bukkit.getConsoleSender().sendMessage("§aCookieClicker 3.2 by");
		Bukkit.getConsoleSender().sendMessage("§aJaneBaker was activated");
		// These checks only report presence. PlayerInteractListener looks each plugin up again on
		// every click.
		if(Bukkit.getServer().getPluginManager().getPlugin("CoinsAPINB") != null) {
		Bukkit.getConsoleSender().sendMessage("§aFound §eCoinsAPINB§a!");
		}
		if(Bukkit.getServer().getPluginManager().getPlugin("PointsAPI") != null) {
		Bukkit.getConsoleSender().sendMessage("§aFound PointsAPI!");
		}
		if(Bukkit.getServer().getPluginManager().getPlugin("Coins") != null) {
		Bukkit.getConsoleSender().sendMessage("§aFound Coins!");
		}
		Bukkit.getConsoleSender().sendMessage("§e-----------------");
		loadConfig();
		ConnectMySQL();
	}
	
	@Override
	public void onDisable() {
		Bukkit.getConsoleSender().sendMessage("§e-----------------");
		Bukkit.getConsoleSender().sendMessage("§cCookieClicker 3.2 by");
		Bukkit.getConsoleSender().sendMessage("§cJaneBaker was deactivated");
		Bukkit.getConsoleSender().sendMessage("§e-----------------");
		
	}
	/**
	 * Merges the defaults from the plugin's bundled config into the loaded config and saves it, so
	 * keys missing from config.yml, such as the message texts, are written to the file.
	 */
	public void loadConfig() {
		this.getConfig().options().copyDefaults(true);
		this.getConfig().options().header("Plugin by JaneBaker  Plugin: CookieClicker   Version 3.2");
		saveConfig();
	}
	
	/**
	 * Reads connection settings from MySQL.yml in the plugin folder and creates the file if it is
	 * missing. It adds defaults, copies the values into the static MySQL fields, saves the file,
	 * then opens the connection and creates the CookieClicker table (UUID text, COOKIES int) if it
	 * does not exist.
	 */
	private void ConnectMySQL() {
		
		File file = new File("plugins//CookieClicker//MySQL.yml");
		File ordner = new File("plugins//CookieClicker");
		
		if(!file.exists()) {
			try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		if(!ordner.exists()) {
			ordner.mkdirs();
		}
		
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		
		cfg.options().header("You need a MySQL database");
		
		cfg.addDefault("host", "localhost");
		cfg.addDefault("database", "cookie");
		cfg.addDefault("user", "root");
		cfg.addDefault("password", "ilikecookies");
		
		// getString falls back to the defaults added above, so a freshly created empty file yields
		// localhost, cookie and root here.
		MySQL.HOST = cfg.getString("host");
		MySQL.DATABASE = cfg.getString("database");
		MySQL.USER = cfg.getString("user");
		MySQL.PASSWORD = cfg.getString("password");
		
		// With copyDefaults on, the save below writes the default keys into the file, leaving them
		// visible for editing.
		cfg.options().copyDefaults(true);
		
		try {
			cfg.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		mysql = new MySQL(MySQL.HOST, MySQL.DATABASE, MySQL.USER, MySQL.PASSWORD);
		mysql.update("CREATE TABLE IF NOT EXISTS" + " CookieClicker(UUID varchar(64), COOKIES int);");
	}
	
	public void Events() {
		PluginManager m = Bukkit.getPluginManager();
		m.registerEvents(new PlayerInteractListener() , this);
		m.registerEvents(new PlayerJoinListener() , this);
		m.registerEvents(new BlockBreakListener() , this);
	}
	public void command() {
		this.getCommand("cookies").setExecutor(new cookiesCMD());
		this.getCommand("cookieinfo").setExecutor(new cookieinfoCMD());
		this.getCommand("cookieskull").setExecutor(new cookieskullCMD());
		this.getCommand("cookiereload").setExecutor(new cookiereloadCMD());
	}
	
	/**
	 * Posts the resource id to the version endpoint and reads the first line of the reply as the
	 * latest version. If it differs from the plugin.yml version, ignoring case, a notice goes to
	 * the console. Any exception, such as no network, only prints a line to stderr.
	 */
	public void checkUpdate() {
	    try {
	        HttpURLConnection con = (HttpURLConnection) new URL("http://www.spigotmc.org/api/general.php").openConnection();
	        con.setDoOutput(true);
	        con.setRequestMethod("POST");
	        con.getOutputStream().write(("key=YOUR_SPIGOT_API_KEY&resource=" + Main.resource).getBytes("UTF-8"));
	    	String version = new BufferedReader(new InputStreamReader(con.getInputStream())).readLine();
	    	if(!version.equalsIgnoreCase(this.getDescription().getVersion())) Bukkit.getConsoleSender().sendMessage(this.pr + "§cA new §6CookieClicker §cversion is available!");
	    }
	    catch (Exception ex) {
	    	System.err.println(this.pr + "Failed to check for updates on SpigotMC.org");
	    }
	}
	
	/**
	 * Sends the same request as checkUpdate. Any exception is ignored without output.
	 */
	public void playerCheckUpdate(CommandSender sender) {
	    try {
	        HttpURLConnection con = (HttpURLConnection) new URL("http://www.spigotmc.org/api/general.php").openConnection();
	        con.setDoOutput(true);
	        con.setRequestMethod("POST");
	        con.getOutputStream().write(("key=YOUR_SPIGOT_API_KEY&resource=" + Main.resource).getBytes("UTF-8"));
	    	String version = new BufferedReader(new InputStreamReader(con.getInputStream())).readLine();
	    	version.equalsIgnoreCase(this.getDescription().getVersion());
	    }
	    catch (Exception ex) {
	    }
	}
	
	/**
	 * Sends the same request. When the remote version differs, the notice and update link go to
	 * the player from a task run 30 ticks later, which is about 1.5 seconds at 20 ticks per
	 * second.
	 */
	public void playerJoinCheckUpdate(Player p) {
	    try {
	        HttpURLConnection con = (HttpURLConnection) new URL("http://www.spigotmc.org/api/general.php").openConnection();
	        con.setDoOutput(true);
	        con.setRequestMethod("POST");
	        con.getOutputStream().write(("key=YOUR_SPIGOT_API_KEY&resource=" + Main.resource).getBytes("UTF-8"));
	    	String version = new BufferedReader(new InputStreamReader(con.getInputStream())).readLine();
	    	if(!version.equalsIgnoreCase(this.getDescription().getVersion())) {
			Bukkit.getScheduler().runTaskLater(main, new Runnable() {
				@Override
				public void run() {
				p.sendMessage("§8§m-------------------------------------------------");
				p.sendMessage("§cA new §6CookieClicker §cversion is available!");
				p.sendMessage("§cPlease update to receive new Features or bugfixes.");
				p.sendMessage("§6https://www.spigotmc.org/resources/" + resource);
				p.sendMessage("§8§m-------------------------------------------------");
				}
			}, 30L);
	    	}
	    }
	    catch (Exception ex) {
	    }
	}

}
