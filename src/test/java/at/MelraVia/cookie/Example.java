/*
 * Plays a short session by hand. It starts VersionApi reporting 3.3, registers the three coin and
 * point plug-ins, loads the plugin, and joins one player holding every cookie permission and one
 * holding none. The bare player clicks the cookie head three times and the other types each
 * command. Both then try to break the head, and the permitted player tries again in creative mode,
 * while the stubs print what each player receives.
 */
package at.MelraVia.cookie;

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
import org.spigotmc.VersionApi;

public class Example {

	public static void main(String[] args) throws Exception {
		var versionApi = VersionApi.start("3.3");
		var plugins = Bukkit.getPluginManager();
		plugins.plugins.put("CoinsAPINB", new JavaPlugin());
		plugins.plugins.put("PointsAPI", new PointsAPI());
		plugins.plugins.put("Coins", new JavaPlugin());
		var plugin = plugins.loadPlugin();
		var jane = new CraftPlayer("JaneBaker", "cookie.cookies", "cookie.skull", "cookie.reload", "cookie.break", "cookie.update");
		var alex = new CraftPlayer("Alex");
		Bukkit.join(jane);
		Bukkit.join(alex);
		var head = new Block(new World(), 0, 64, 0, Material.SKULL, "Cookie");
		for (int i = 0; i < 3; i++) {
			plugins.callEvent(new PlayerInteractEvent(alex, Action.LEFT_CLICK_BLOCK, head));
		}
		for (String line : new String[] {"cookies", "cookies Alex", "cookies Herobrine", "cookieinfo", "cookieskull", "cookiereload"}) {
			System.out.println("[JaneBaker types] /" + line);
			Bukkit.dispatchCommand(jane, line);
		}
		// Without cookie.break the head is guarded, and with it only a creative-mode break removes
		// the head.
		plugins.callEvent(new BlockBreakEvent(head, alex));
		plugins.callEvent(new BlockBreakEvent(head, jane));
		jane.setGameMode(GameMode.CREATIVE);
		plugins.callEvent(new BlockBreakEvent(head, jane));
		// The update notice comes 30 ticks later.
		Thread.sleep(2000);
		plugins.disablePlugin(plugin);
		versionApi.stop(0);
	}
}
