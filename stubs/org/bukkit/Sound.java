// Stand-in for Bukkit's Sound.
package org.bukkit;

public enum Sound {
	CHICKEN_EGG_POP, ENDERDRAGON_DEATH, WITHER_SPAWN
}
