// Stand-in for Bukkit's Player, made from NAME, NAME:op or NAME:PERMISSION (more :-parts may follow).
package org.bukkit.entity;

import java.util.*;

public class Player {

	private final List<String> parts;
	private String kickMessage;

	public Player(String spec) {
		parts = Arrays.asList(spec.split(":"));
	}

	public String getName() {
		return parts.get(0);
	}

	public boolean isOp() {
		return hasPermission("op");
	}

	public boolean hasPermission(String permission) {
		// Unlike Bukkit, being op grants no other permission.
		return parts.lastIndexOf(permission) > 0;
	}

	public void kickPlayer(String message) {
		kickMessage = message;
	}

	public String getKickMessage() {
		return kickMessage;
	}
}
