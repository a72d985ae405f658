// Stand-in for the Coins plug-in's API.
package net.nifheim.beelzebu.coins;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class CoinsAPI {
	private static final Map<UUID, Double> coins = new HashMap<>();

	public static void addCoins(UUID uuid, double amount, boolean multiply) {
		coins.merge(uuid, amount, Double::sum);
	}

	public static double getCoins(UUID uuid) {
		return coins.getOrDefault(uuid, 0.0);
	}
}
