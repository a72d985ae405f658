package at.MelraVia.cookie.commands;

import at.MelraVia.cookie.Main;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class cookiereloadCMD implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Cast happens before the name check; a non-player sender fails here.
		Player p = (Player)sender;
		if (cmd.getName().equalsIgnoreCase("cookiereload")) {
			if (p.hasPermission("cookie.reload")) {
			String msg = Main.main.getConfig().getString("Messages.Reload").replace("&" , "§");
			p.sendMessage(Main.main.pr + msg);
			// The message is read before reloading, so it reflects the old config.
			Main.main.reloadConfig();
			}else {
				String noperm = Main.main.getConfig().getString("Messages.NoPermissions").replace("&" , "§");
				p.sendMessage(Main.main.pr + noperm);
			}
		}
		return false;
	}

}
