// Stand-in for the server's particle packet.
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutWorldParticles {
	private final String text;

	public PacketPlayOutWorldParticles(EnumParticle particle, boolean longDistance, float x, float y, float z, float offsetX, float offsetY, float offsetZ, float speed, int count) {
		// Ignores offsets, speed and longDistance, which the real packet sends.
		text = "particles " + count + " " + particle + " at " + x + "," + y + "," + z;
	}

	@Override
	public String toString() {
		return text;
	}
}
