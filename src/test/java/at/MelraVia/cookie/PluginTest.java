/*
 * JUnit 5 tests that enable the plugin once against the stubbed server and a MySQL database on
 * localhost. They then drive it with joins, typed commands, click and break events and direct
 * CookieClicker calls, checking received messages, table rows, balances and the written config
 * files. All tests share the loaded main and the static online-player list, which only grows, so
 * each test joins players under its own names.
 */
package at.MelraVia.cookie;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import at.MelraVia.cookie.mysql.CookieClicker;
import at.MelraVia.cookie.mysql.MySQL;

import de.NeonnBukkit.CoinsAPI.API.CoinsAPI;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.ResultSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import me.BukkitPVP.PointsAPI.PointsAPI;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Nested;
import org.junit.jupiter.api.Test;
import org.spigotmc.VersionApi;

class PluginTest {
	static Main main;
	static String enableErrors;

	@BeforeAll
	static void start() throws Exception {
		// Without these files, enable has to write its default config and MySQL settings.
		new File("plugins/CookieClicker/config.yml").delete();
		new File("plugins/CookieClicker/MySQL.yml").delete();
		// Uses the same credentials as the MySQL.yml defaults checked below, so the plugin
		// connects to the database whose table is dropped here.
		new MySQL("localhost", "cookie", "root", "ilikecookies").update("DROP TABLE IF EXISTS CookieClicker");
		var plugins = Bukkit.getPluginManager().plugins;
		// These are registered before load so that enable reports each one as found and clicks can
		// credit them.
		plugins.put("CoinsAPINB", new JavaPlugin());
		plugins.put("PointsAPI", new PointsAPI());
		plugins.put("Coins", new JavaPlugin());
		// A closed loopback port: the version check fails.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "1");
		var stderr = System.err;
		var errors = new ByteArrayOutputStream();
		// Only loadPlugin runs while standard error is captured, so the failed update check's log
		// lands in enableErrors.
		System.setErr(new PrintStream(errors, true));
		main = (Main) Bukkit.getPluginManager().loadPlugin();
		System.setErr(stderr);
		enableErrors = errors.toString();
	}

	/**
	 * Bukkit.join adds the player and fires the join event, so the plugin's join handling has
	 * already run when this returns.
	 */
	static CraftPlayer join(String name, String... permissions) {
		CraftPlayer player = new CraftPlayer(name, permissions);
		Bukkit.join(player);
		return player;
	}

	static CraftPlayer type(CraftPlayer player, String... lines) {
		for (String line : lines) {
			Bukkit.dispatchCommand(player, line);
		}
		return player;
	}

	static int cookies(CraftPlayer player) {
		return CookieClicker.getCookies(player.getUniqueId().toString());
	}

	/**
	 * Rebuilds a config message the way the commands send it: the prefix plus the text, with each
	 * & changed to §.
	 */
	static String message(String key) {
		return main.pr + main.getConfig().getString(key).replace("&", "§");
	}

	/**
	 * Compares UUIDs in Java over every row, so ids holding quotes or backslashes need no SQL
	 * escaping. For example, rows A, B, A give 2 for A.
	 */
	static int rows(String uuid) throws Exception {
		ResultSet rs = Main.mysql.query("SELECT UUID FROM CookieClicker");
		int rows = 0;
		while (rs.next()) {
			rows += rs.getString(1).equals(uuid) ? 1 : 0;
		}
		return rows;
	}

	@Test
	void enableWritesDefaultsCreatesTableAndPrintsBanner() throws Exception {
		var config = Files.readString(Path.of("plugins/CookieClicker/config.yml"));
		// The header opens the file, and the Skull default Cookie sits two spaces in, under
		// Settings.
		assertTrue(config.startsWith("# Plugin by JaneBaker  Plugin: CookieClicker   Version 3.2\n") && config.contains("  Skull: Cookie\n"));
		assertEquals("# You need a MySQL database\nhost: localhost\ndatabase: cookie\nuser: root\npassword: ilikecookies\n",
				Files.readString(Path.of("plugins/CookieClicker/MySQL.yml")));
		assertTrue(Main.mysql.query("SHOW TABLES LIKE 'CookieClicker'").next());
		assertTrue(Bukkit.getConsoleSender().received.containsAll(List.of("§aJaneBaker was activated", "§aFound §eCoinsAPINB§a!",
				"§aFound PointsAPI!", "§aFound Coins!")));
		assertTrue(enableErrors.contains("Failed to check for updates on SpigotMC.org"), enableErrors);
	}

	@Test
	void disablePrintsBanner() {
		Bukkit.getPluginManager().disablePlugin(main);
		assertTrue(Bukkit.getConsoleSender().received.contains("§cJaneBaker was deactivated"));
	}

	@Nested
	class Joining {

		@Test
		void onlyFirstJoinCreatesRow() throws Exception {
			var player = join("Alex", "cookie.update");
			// Clearing first leaves only what the second join sends, so one row and an empty list
			// show that a rejoin neither inserts a row nor sends a message.
			player.received.clear();
			Bukkit.join(player);
			assertEquals(1, rows(player.getUniqueId().toString()));
			assertEquals(List.of(), player.received);
		}

		@Test
		void authorIsGreeted() {
			// This player holds no permission, so the author's name alone earns the greeting and
			// the sound.
			assertEquals(List.of(main.pr + " §eDieser Server benutzt §6CookieClicker §evon dir §aJaneBaker §e:)", "sound WITHER_SPAWN"),
					join("JaneBaker").received);
		}

		@Test
		void updateNoticeComesLaterForAnotherVersion() throws Exception {
			// With 3.3 reported, the delayed notice follows: six lines in all, with the headline
			// third. With 3.2 reported, nothing follows the join sound.
			var newer = receivedAfterJoin("3.3");
			assertEquals(6, newer.size());
			assertEquals("§cA new §6CookieClicker §cversion is available!", newer.get(2));
			assertEquals(List.of("sound WITHER_SPAWN"), receivedAfterJoin("3.2"));
		}

		/**
		 * Joins a cookie.update holder while VersionApi reports the given version and checks that
		 * only the sound came at once. It then waits two seconds for any delayed notice.
		 */
		private List<String> receivedAfterJoin(String version) throws Exception {
			var api = VersionApi.start(version);
			var player = join("Admin" + version, "cookie.update");
			assertEquals(List.of("sound WITHER_SPAWN"), player.received);
			Thread.sleep(2000);
			api.stop(0);
			return player.received;
		}
	}

	@Nested
	class Commands {

		@Test
		void cookiesShowsOwnAndOnlinePlayersTotals() {
			var player = join("Steve", "cookie.cookies");
			CookieClicker.setCookies(player.getUniqueId().toString(), 5);
			CookieClicker.setCookies(join("Notch").getUniqueId().toString(), 7);
			// Lower-case notch still finds Notch because the stub's name lookup ignores case, and
			// the reply uses the name as typed.
			assertEquals(List.of(main.pr + "§eYour cookies: §65", main.pr + "§enotch has §67", main.pr + "§cHerobrine is not online."),
					type(player, "cookies", "cookies notch", "cookies Herobrine").received);
		}

		@Test
		void cookiesAndSkullNeedTheirPermissions() {
			assertEquals(List.of(message("Messages.NoPermissions"), message("Messages.NoPermissions")),
					type(join("Nobody"), "cookies", "cookieskull").received);
		}

		@Test
		void infoShowsAuthorAndVersion() {
			assertEquals(List.of(main.pr + "§6CookieClicker §7by JaneBaker", main.pr + "§aVersion: 3.2", "sound ENDERDRAGON_DEATH"),
					type(join("Reader"), "cookieinfo").received);
		}

		@Test
		void skullGivesTheCookieHead() {
			// Expects one SKULL_ITEM with data 3, owned by Cookie (the Settings.Skull default),
			// followed by the Skull message.
			assertEquals(List.of("item 1 SKULL_ITEM:3 owner Cookie", message("Messages.Skull")),
					type(join("Collector", "cookie.skull"), "cookieskull").received);
		}

		@Test
		void reloadReadsChangedConfigOnlyWithPermission() throws Exception {
			var file = Path.of("plugins/CookieClicker/config.yml");
			var original = Files.readString(file);
			// Editing the file changes nothing until a cookie.reload holder reloads it, so the
			// guest still sees the old text and the owner sees the new one.
			Files.writeString(file, original.replace("Your cookies", "Cookies in the jar"));
			var guest = type(join("Guest", "cookie.cookies"), "cookiereload", "cookies");
			var admin = type(join("Owner", "cookie.cookies", "cookie.reload"), "cookiereload", "cookies");
			// The file is restored before the assertions so later tests see the default messages
			// even if an assertion fails.
			Files.writeString(file, original);
			main.reloadConfig();
			assertEquals(List.of(message("Messages.NoPermissions"), main.pr + "§eYour cookies: §60"), guest.received);
			assertEquals(List.of(message("Messages.Reload"), main.pr + "§eCookies in the jar: §60"), admin.received);
		}
	}

	@Nested
	class Listeners {
		/**
		 * JUnit makes a new instance for each test, so each test gets fresh blocks. The owner here
		 * is lower-case cookie while Settings.Skull is Cookie, so the tests expect an owner match
		 * that ignores case.
		 */
		World world = new World();
		Block cookieHead = new Block(world, 2, 64, 2, Material.SKULL, "cookie");
		Block otherHead = new Block(world, 3, 64, 3, Material.SKULL, "Steve");
		Block stone = new Block(world, 4, 64, 4, Material.STONE, null);

		boolean cancelled(CraftPlayer player, Block block) {
			var event = new BlockBreakEvent(block, player);
			Bukkit.getPluginManager().callEvent(event);
			return event.isCancelled();
		}

		void click(CraftPlayer player, Action action, Block block) {
			Bukkit.getPluginManager().callEvent(new PlayerInteractEvent(player, action, block));
		}

		@Test
		void creativeBreakerRemovesCookieHead() {
			var player = join("Builder", "cookie.break");
			player.setGameMode(GameMode.CREATIVE);
			// The event is cancelled, yet the head becomes air: the plugin removes the head itself
			// and plays flames one block up, at y 65 for a head at y 64.
			assertTrue(cancelled(player, cookieHead));
			assertEquals(Material.AIR, cookieHead.getType());
			assertEquals(List.of("MOBSPAWNER_FLAMES at 2.0,65.0,2.0"), world.effects);
			assertEquals(List.of(main.pr + "§aCookie head removed."), player.received);
		}

		@Test
		void survivalBreakerMayBreakOnlyOtherBlocks() {
			var player = join("Miner", "cookie.break");
			// In survival, a permitted player is stopped only at the cookie head and gets one
			// gamemode message.
			assertTrue(cancelled(player, cookieHead));
			assertFalse(cancelled(player, otherHead));
			assertFalse(cancelled(player, stone));
			assertEquals(List.of(message("Messages.YouMustbeGamemode1")), player.received);
		}

		@Test
		void withoutPermissionEveryHeadIsGuarded() {
			var player = join("Griefer");
			// Without cookie.break every skull is guarded, not just the cookie head.
			assertTrue(cancelled(player, otherHead));
			assertFalse(cancelled(player, stone));
			assertEquals(List.of(main.pr + "§cYou may not break heads."), player.received);
		}

		@Test
		void leftClickOnCookieHeadAwardsCookie() {
			var player = join("Clicker");
			var watcher = join("Watcher");
			click(player, Action.LEFT_CLICK_BLOCK, cookieHead);
			click(player, Action.LEFT_CLICK_BLOCK, cookieHead);
			assertEquals(2, cookies(player));
			assertEquals(2, main.Cookies.get(player));
			// Each click sends the running total on chat position 2, then CRIT particles at the
			// head to everyone online, then a pop sound.
			assertEquals(List.of("chat 2: §eYour cookies: §61", "particles 10 CRIT at 2.0,64.0,2.0", "sound CHICKEN_EGG_POP",
					"chat 2: §eYour cookies: §62"), player.received.subList(0, 4));
			assertEquals(List.of("particles 10 CRIT at 2.0,64.0,2.0", "particles 10 CRIT at 2.0,64.0,2.0"), watcher.received);
			// The three coin and point plug-ins each got one per click.
			assertEquals(2, CoinsAPI.getCoins(player.getUniqueId().toString()));
			assertEquals(2, ((PointsAPI) Bukkit.getPluginManager().getPlugin("PointsAPI")).getPoints(player));
			assertEquals(2.0, net.nifheim.beelzebu.coins.CoinsAPI.getCoins(player.getUniqueId()));
		}

		@Test
		void absentEconomyPluginsAreSkipped() {
			var plugins = Bukkit.getPluginManager().plugins;
			var present = Map.copyOf(plugins);
			// Removing the names makes the plugin skip them. They are put back before the
			// assertions so a failed assertion cannot leave them out.
			plugins.keySet().removeAll(List.of("CoinsAPINB", "PointsAPI", "Coins"));
			var player = join("Poor");
			click(player, Action.LEFT_CLICK_BLOCK, cookieHead);
			plugins.putAll(present);
			assertEquals(1, cookies(player));
			assertEquals(0, CoinsAPI.getCoins(player.getUniqueId().toString()));
		}

		@Test
		void otherClicksChangeNothing() {
			var player = join("Idle");
			click(player, Action.RIGHT_CLICK_BLOCK, cookieHead);
			click(player, Action.LEFT_CLICK_BLOCK, otherHead);
			click(player, Action.LEFT_CLICK_BLOCK, stone);
			assertEquals(0, cookies(player));
			assertEquals(List.of(), player.received);
		}
	}

	@Nested
	class CookieApi {

		@Test
		void unknownPlayersGetOneRowOnFirstUse() throws Exception {
			var uuid = UUID.randomUUID().toString();
			assertFalse(CookieClicker.playerExists(uuid));
			assertEquals(0, CookieClicker.getCookies(uuid));
			CookieClicker.createPlayer(uuid);
			assertEquals(1, rows(uuid));
			// Each change on an unknown id creates its row first, so removing 1 from nothing
			// leaves -1.
			CookieClicker.setCookies("set" + uuid, 4);
			CookieClicker.addCookies("add" + uuid, 2);
			CookieClicker.removeCookies("remove" + uuid, 1);
			assertEquals(List.of(4, 2, -1), List.of(CookieClicker.getCookies("set" + uuid), CookieClicker.getCookies("add" + uuid),
					CookieClicker.getCookies("remove" + uuid)));
			// Too long for a row: nothing is stored.
			var tooLong = "x".repeat(65);
			CookieClicker.setCookies(tooLong, 1);
			CookieClicker.addCookies(tooLong, 1);
			CookieClicker.removeCookies(tooLong, 1);
			assertEquals(0, CookieClicker.getCookies(tooLong));
		}

		@Test
		void storedTotalsChangeEvenWithQuotesAndBackslashes() throws Exception {
			var uuid = "it's a \\ " + UUID.randomUUID();
			CookieClicker.createPlayer(uuid);
			CookieClicker.setCookies(uuid, 10);
			CookieClicker.addCookies(uuid, 5);
			CookieClicker.removeCookies(uuid, 3);
			// 10 + 5 - 3 gives 12 in a single row, so the quote and backslash in the id do not
			// break the stored total.
			assertEquals(12, CookieClicker.getCookies(uuid));
			assertEquals(1, rows(uuid));
		}
	}
}
