/*
 * Handles /cookies. With no arguments it reports the sender's own stored total. With one argument
 * it reports the total of that online player. Both totals are read through
 * CookieClicker.getCookies by UUID string. Senders without cookie.cookies get the no-permission
 * message. Other argument counts send nothing.
 */
package at.MelraVia.cookie.commands;

import at.MelraVia.cookie.Main;
import at.MelraVia.cookie.mysql.CookieClicker;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class cookiesCMD implements CommandExecutor {
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		if(!sender.hasPermission("cookie.cookies")) {
			String noperm = Main.main.getConfig().getString("Messages.NoPermissions").replace("&" , "§");
			sender.sendMessage(Main.main.pr + noperm);
			return true;
		}
		
		if(args.length == 0) {
			String n = Main.main.getConfig().getString("Messages.yourcookies").replace("&" , "§");
			sender.sendMessage(Main.main.pr +  n + CookieClicker.getCookies(((Player) sender).getUniqueId().toString()));
		}
		if(args.length == 1) {
			String t = args[0];
			// Looks up an online player by name. For example, "/cookies Alex" with Alex offline
			// sends PlayerNotOnline, with %target% replaced by "Alex".
			Player t2 = Bukkit.getPlayer(t);
			if(t2 != null && t2.isOnline()) {
			String ms = Main.main.getConfig().getString("Messages.TargetsCookies").replace("&" , "§").replace("%target%", t);
			sender.sendMessage(Main.main.pr + ms + CookieClicker.getCookies(t2.getUniqueId().toString()));
			}else {
				String no = Main.main.getConfig().getString("Messages.PlayerNotOnline").replace("&" , "§").replace("%target%", t);
				sender.sendMessage(Main.main.pr + no);
			}
		}
		// Returning true stops Bukkit from adding the usage text.
		return true;
	}

}
