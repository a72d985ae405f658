/*
 * Protects cookie skulls from being broken. A player with cookie.break may remove a skull whose
 * owner matches Settings.Skull, ignoring case, but only in creative mode; in any other mode the
 * break is cancelled with a warning. Without the permission, every skull break is cancelled,
 * whether or not it is a cookie skull.
 */
package at.MelraVia.cookie.listeners;

import at.MelraVia.cookie.Main;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Effect;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.Skull;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;

public class BlockBreakListener implements Listener {
	
	@SuppressWarnings("deprecation")
	@EventHandler
	public void BlockBreak(BlockBreakEvent e) {
		Player p =e.getPlayer();
		Block b =e.getBlock();
		
		if(p.hasPermission("cookie.break")) {
			if(e.getBlock().getType() == Material.SKULL) {
				Skull skull = (Skull) e.getBlock().getState();
				String own = Main.main.getConfig().getString("Settings.Skull");
				// The null check comes first because a skull without an owner returns null here,
				// and equalsIgnoreCase would fail on it.
				if(skull.getOwner() != null && skull.getOwner().equalsIgnoreCase(own)) {
					if(p.getGameMode() == GameMode.CREATIVE) {
						// The event is cancelled and the block set to air directly, so the skull
						// disappears without dropping an item. A flame effect then plays one block
						// above it.
						e.setCancelled(true);
						e.getBlock().setType(Material.AIR);
						b.getWorld().playEffect(b.getLocation().add(0, 1, 0), Effect.MOBSPAWNER_FLAMES, 0);
						String msg2 = Main.main.getConfig().getString("Messages.canbuild");
						p.sendMessage(Main.main.pr + ChatColor.translateAlternateColorCodes('&', msg2));
					}else {
						String msg = Main.main.getConfig().getString("Messages.YouMustbeGamemode1").replace("&", "§");
						p.sendMessage(Main.main.pr + msg);
						e.setCancelled(true);
					}
				}
			}
		}else {
			if(e.getBlock().getType() == Material.SKULL) {
			e.setCancelled(true);
			String msg3 = Main.main.getConfig().getString("Messages.cannotbuild");
			p.sendMessage(Main.main.pr + ChatColor.translateAlternateColorCodes('&', msg3)); 
			}
		}
		
	}

}
