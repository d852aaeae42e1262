// Stand-in for Bukkit's ChatColor: hands on to bungeecord-chat's ChatColor.
package org.bukkit;

public final class ChatColor {

	public static final net.md_5.bungee.api.ChatColor BLUE = net.md_5.bungee.api.ChatColor.BLUE;

	public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
		return net.md_5.bungee.api.ChatColor.translateAlternateColorCodes(altColorChar, textToTranslate);
	}
}
