// Stand-in for the server's EnumParticle.
package net.minecraft.server.v1_8_R3;

/**
 * Only CRIT here; the server's enum holds every particle.
 */
public enum EnumParticle {
	CRIT
}
