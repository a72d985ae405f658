// Stand-in for Bukkit's Skull block state.
package org.bukkit.block;

import org.bukkit.Location;

public class Skull {
	private final Block block;

	Skull(Block block) {
		this.block = block;
	}

	public String getOwner() {
		return block.owner;
	}

	public Location getLocation() {
		return block.getLocation();
	}
}
