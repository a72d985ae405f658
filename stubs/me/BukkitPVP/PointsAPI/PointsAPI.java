// Stand-in for the PointsAPI plug-in.
package me.BukkitPVP.PointsAPI;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class PointsAPI extends JavaPlugin {
	private final Map<Player, Integer> points = new HashMap<>();

	public void addPoints(Player player, int amount) {
		points.merge(player, amount, Integer::sum);
	}

	public int getPoints(Player player) {
		return points.getOrDefault(player, 0);
	}
}
