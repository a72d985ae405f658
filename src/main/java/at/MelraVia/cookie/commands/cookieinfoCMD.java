/*
 * Handles /cookieinfo by sending the prefixed plugin name and version lines. When the sender is a
 * player, it also plays the ender dragon death sound at their location.
 */
package at.MelraVia.cookie.commands;

import at.MelraVia.cookie.Main;

import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class cookieinfoCMD implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(cmd.getName().equalsIgnoreCase("cookieinfo")) {
			sender.sendMessage(Main.main.pr + "§6CookieClicker §7by JaneBaker");
			sender.sendMessage(Main.main.pr + "§aVersion: 3.2");
			if (sender instanceof Player) ((Player) sender).playSound(((Player) sender).getLocation(), Sound.ENDERDRAGON_DEATH, 1, 1);
		}
		// Returning false makes Bukkit also send the command's usage text, if plugin.yml defines
		// one.
		return false;
	}

}
