// Stand-in for the bStats client, whose server is not reached: it sends nothing.
package at.MelraVia.cookie;

import org.bukkit.plugin.java.JavaPlugin;

public class Metrics {
	public Metrics(JavaPlugin plugin) {
	}
}
