// Stand-in for the server's PlayerConnection.
package net.minecraft.server.v1_8_R3;

import org.bukkit.entity.Player;

public class PlayerConnection {
	private final Player player;

	public PlayerConnection(Player player) {
		this.player = player;
	}

	public void sendPacket(Object packet) {
		// Records the packet as text; nothing reaches a client.
		player.sendMessage(packet.toString());
	}
}
