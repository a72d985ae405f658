/*
 * Handles /cookiereload. Senders with cookie.reload get the reload message, after which the config
 * is reread from disk and the prefix is rebuilt. Everyone else gets the no-permission message.
 */
package at.MelraVia.cookie.commands;

import at.MelraVia.cookie.Main;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class cookiereloadCMD implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (cmd.getName().equalsIgnoreCase("cookiereload")) {
			if (sender.hasPermission("cookie.reload")) {
			String msg = Main.main.getConfig().getString("Messages.Reload").replace("&" , "§");
			// Sent before reloading, so this message uses the old text and the old prefix.
			sender.sendMessage(Main.main.pr + msg);
			Main.main.reloadConfig();
			// Rebuilt here because pr is a cached string that reloadConfig does not touch.
			Main.main.pr = Main.main.getConfig().getString("Settings.Prefix").replace("&" , "§");
			}else {
				String noperm = Main.main.getConfig().getString("Messages.NoPermissions").replace("&" , "§");
				sender.sendMessage(Main.main.pr + noperm);
			}
		}
		return false;
	}

}
