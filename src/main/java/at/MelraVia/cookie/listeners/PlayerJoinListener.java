/*
 * Runs only for players who have no database row yet. It creates the row, greets one hard-coded
 * account name with a message and a sound, and for holders of cookie.update runs all three update
 * checks and plays a sound. Returning players skip all of this, including the update notices.
 */
package at.MelraVia.cookie.listeners;

import at.MelraVia.cookie.Main;
import at.MelraVia.cookie.mysql.CookieClicker;

import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class PlayerJoinListener implements Listener {

	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		if (!CookieClicker.playerExists(p.getUniqueId().toString())) {
			CookieClicker.createPlayer(p.getUniqueId().toString());
			if(p.getName().equals("JaneBaker")) {
			p.sendMessage(Main.main.pr + " §eDieser Server benutzt §6CookieClicker §evon dir §aJaneBaker §e:)");
			p.playSound(p.getLocation(), Sound.WITHER_SPAWN, 1, 1);
			}
			
			if(p.hasPermission("cookie.update")) {
			Main.main.checkUpdate();
			Main.main.playerCheckUpdate(p);
			Main.main.playerJoinCheckUpdate(p);
			p.playSound(p.getLocation(), Sound.WITHER_SPAWN, 1, 1);
			}
		}	
	}
	
}
