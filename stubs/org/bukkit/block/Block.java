// Stand-in for Bukkit's Block; a skull block has an owner.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

public class Block {
	private final World world;
	private final int x;
	private final int y;
	private final int z;
	private Material type;
	final String owner;

	public Block(World world, int x, int y, int z, Material type, String owner) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
		this.type = type;
		this.owner = owner;
	}

	public World getWorld() {
		return world;
	}

	public Location getLocation() {
		return new Location(x, y, z);
	}

	public Material getType() {
		return type;
	}

	public void setType(Material type) {
		this.type = type;
	}

	public Skull getState() {
		// Always returns a Skull here, while Bukkit returns the state type that matches the block.
		return new Skull(this);
	}
}
