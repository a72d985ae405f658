// Stand-in for Bukkit's PlayerInventory.
package org.bukkit.inventory;

import org.bukkit.entity.Player;

public class PlayerInventory {
	private final Player holder;

	public PlayerInventory(Player holder) {
		this.holder = holder;
	}

	public void addItem(ItemStack... items) {
		for (ItemStack item : items) {
			// Messages the holder; stores nothing.
			holder.sendMessage("item " + item);
		}
	}
}
