// Stand-in for the server's IChatBaseComponent.
package net.minecraft.server.v1_8_R3;

import com.google.gson.JsonParser;

public class IChatBaseComponent {
	private final String text;

	IChatBaseComponent(String text) {
		this.text = text;
	}

	@Override
	public String toString() {
		return text;
	}

	public static class ChatSerializer {
		/**
		 * Keeps only the JSON text field, unlike the server's full component.
		 */
		public static IChatBaseComponent a(String json) {
			return new IChatBaseComponent(new JsonParser().parse(json).getAsJsonObject().get("text").getAsString());
		}
	}
}
