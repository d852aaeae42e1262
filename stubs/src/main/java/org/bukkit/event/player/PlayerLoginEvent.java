// Stand-in for Bukkit's PlayerLoginEvent.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerLoginEvent extends PlayerEvent {

	public PlayerLoginEvent(Player player) {
		super(player, null);
	}

	public enum Result { KICK_OTHER }

	public void disallow(Result result, String message) {
		// This stub ignores result, unlike Bukkit, which stores it.
		this.message = message;
	}
}
