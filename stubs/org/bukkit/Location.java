// Stand-in for Bukkit's Location.
package org.bukkit;

public class Location {
	private double x;
	private double y;
	private double z;

	/**
	 * Keeps no world, unlike Bukkit's Location.
	 */
	public Location(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public double getZ() {
		return z;
	}

	public Location add(double x, double y, double z) {
		this.x += x;
		this.y += y;
		this.z += z;
		return this;
	}

	@Override
	public String toString() {
		return x + "," + y + "," + z;
	}
}
