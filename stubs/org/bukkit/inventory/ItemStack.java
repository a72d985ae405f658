// Stand-in for Bukkit's ItemStack, for player heads.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.SkullMeta;

public class ItemStack {
	private final Material type;
	private final int amount;
	private final short damage;
	private SkullMeta meta;

	public ItemStack(Material type, int amount, short damage) {
		this.type = type;
		this.amount = amount;
		this.damage = damage;
	}

	public SkullMeta getItemMeta() {
		// Fresh empty meta here; Bukkit copies the stored one.
		return new SkullMeta();
	}

	public boolean setItemMeta(SkullMeta meta) {
		this.meta = meta;
		return true;
	}

	@Override
	public String toString() {
		return amount + " " + type + ":" + damage + " " + meta;
	}
}
