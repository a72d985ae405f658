/*
 * Handles the command that gives the sender one player head whose owner is the Settings.Skull
 * config value, and only for holders of the cookie.skull permission. Either way it sends a config
 * message after the plugin prefix, with each & turned into a § colour code.
 */
package at.MelraVia.cookie.commands;

import at.MelraVia.cookie.Main;

import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;

public class cookieskullCMD implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		Player p = (Player)sender;
		if(!p.hasPermission("cookie.skull")) {
			String noperm = Main.main.getConfig().getString("Messages.NoPermissions").replace("&" , "§");
			p.sendMessage(Main.main.pr + noperm);
			// Returning true on refusal as well keeps Bukkit from also printing the command's
			// usage line.
			return true;
		}
		// Data value 3 is a player head, owned by the head the cookie listeners react to.
		ItemStack skull = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
		SkullMeta meta = (SkullMeta) skull.getItemMeta();
		meta.setOwner(Main.main.getConfig().getString("Settings.Skull"));
		skull.setItemMeta(meta);
		p.getInventory().addItem(skull);
		String msg = Main.main.getConfig().getString("Messages.Skull").replace("&" , "§");
		p.sendMessage(Main.main.pr + msg);
		return true;
	}

}
