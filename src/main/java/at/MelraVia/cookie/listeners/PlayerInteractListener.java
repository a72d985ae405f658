/*
 * Counts cookie clicks. A left click on a skull whose owner matches Settings.Skull adds one to the
 * in-memory Cookies map and one to the stored total. It then shows the new stored total in the
 * action bar, sends crit particles, plays a pop sound and grants one unit in each optional economy
 * plugin that is loaded. sendActionBar builds a raw chat packet through the server's internal
 * classes.
 */
package at.MelraVia.cookie.listeners;

import at.MelraVia.cookie.Main;
import at.MelraVia.cookie.Particle;
import at.MelraVia.cookie.mysql.CookieClicker;

import de.NeonnBukkit.CoinsAPI.API.CoinsAPI;

import me.BukkitPVP.PointsAPI.PointsAPI;

import net.minecraft.server.v1_8_R3.EnumParticle;
import net.minecraft.server.v1_8_R3.IChatBaseComponent;
import net.minecraft.server.v1_8_R3.PacketPlayOutChat;
import net.minecraft.server.v1_8_R3.PlayerConnection;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.Skull;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

public class PlayerInteractListener implements Listener {
	
	/**
	 * Looked up when Events() constructs the listener during onEnable. It is null if PointsAPI was
	 * not loaded at that point, and it is only used after a presence check.
	 */
	PointsAPI points = (PointsAPI) Bukkit.getPluginManager().getPlugin("PointsAPI");
	
	@SuppressWarnings("deprecation")
	@EventHandler
	public void onInteract(PlayerInteractEvent e) {
		Player player = e.getPlayer();
		// The action is tested first, so getClickedBlock is only called for a block click, where
		// it returns a block.
		if (e.getAction() == Action.LEFT_CLICK_BLOCK && e.getClickedBlock().getType() == Material.SKULL) {
			Skull skull = (Skull) e.getClickedBlock().getState();
			
			String own = Main.main.getConfig().getString("Settings.Skull");
			if (skull.getOwner() != null && skull.getOwner().equalsIgnoreCase(own)) {
				// For example, a player's first click stores 1 and a second click replaces it with
				// 2.
				if (Main.main.Cookies.containsKey(player)) {
					Main.main.Cookies.put(player, Main.main.Cookies.get(player) + 1);
				} else {
					Main.main.Cookies.put(player, 1);
				}
				CookieClicker.addCookies(player.getUniqueId().toString(), 1);
				String msg4 = Main.main.getConfig().getString("Messages.yourcookies").replace("&", "§");
				// The number shown is read back from the database after the add, so it is the
				// stored total, not the session count.
				sendActionBar(player, msg4 + CookieClicker.getCookies(player.getUniqueId().toString()));
				Particle particle = new Particle(EnumParticle.CRIT, skull.getLocation().add(0.0D, 0.0D, 0.0D), true, 0, 0, 0, 0, 10);
				particle.sendAll();
				player.playSound(player.getLocation(), Sound.CHICKEN_EGG_POP, 1, 1);
				
				// Each economy plugin is looked up by name on every click, so a missing plugin
				// receives nothing and its API is not called.
				if(Bukkit.getServer().getPluginManager().getPlugin("CoinsAPINB") != null) {
				CoinsAPI.addCoins(player.getUniqueId().toString(), 1);
				}
				if(Bukkit.getServer().getPluginManager().getPlugin("PointsAPI") != null) {
				this.points.addPoints(player, 1);
				}
				if(Bukkit.getServer().getPluginManager().getPlugin("Coins") != null) {
					net.nifheim.beelzebu.coins.CoinsAPI.addCoins(player.getUniqueId(), 1.0, true);
				}
			}
			
		}
	}
	public void sendActionBar(Player p, String message) {
		CraftPlayer player = (CraftPlayer)p;
		PlayerConnection connection = player.getHandle().playerConnection;
		// The message becomes the text of a JSON chat component, and its '§' colour codes stay
		// inside that text.
		IChatBaseComponent icbc 	= IChatBaseComponent.ChatSerializer.a("{\"text\": \"" + message + "\"}");
		
		// position 2 shows the text in the action bar
		PacketPlayOutChat packet = new PacketPlayOutChat(icbc, (byte)2);
		connection.sendPacket(packet);
	}

}
