// Stand-in for the server's chat packet.
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutChat {
	private final String text;

	public PacketPlayOutChat(IChatBaseComponent component, byte position) {
		text = "chat " + position + ": " + component;
	}

	@Override
	public String toString() {
		return text;
	}
}
