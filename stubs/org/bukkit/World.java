// Stand-in for Bukkit's World: keeps and prints its effects.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

public class World {
	public final List<String> effects = new ArrayList<>();

	public void playEffect(Location location, Effect effect, int data) {
		String line = effect + " at " + location;
		effects.add(line);
		System.out.println("[world] " + line);
	}
}
