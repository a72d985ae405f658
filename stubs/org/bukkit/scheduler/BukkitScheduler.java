// Stand-in for Bukkit's scheduler.
package org.bukkit.scheduler;

import java.util.Timer;
import java.util.TimerTask;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
	private final Timer timer = new Timer(true);

	public void runTaskLater(JavaPlugin plugin, Runnable task, long delay) {
		// Timer thread, not Bukkit's main thread.
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				task.run();
			}
		}, delay * 50);
	}
}
