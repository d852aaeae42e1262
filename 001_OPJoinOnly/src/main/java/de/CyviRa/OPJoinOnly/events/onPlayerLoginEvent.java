/*
 * Login gate that admits operators, holders of the OPJoinOnly.join permission and names in the
 * plugin's allowedplayers list, and refuses everyone else with the configured kickmessage, its '&'
 * color codes translated.
 */
package de.CyviRa.OPJoinOnly.events;

import de.CyviRa.OPJoinOnly.Main;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerLoginEvent;

public class onPlayerLoginEvent implements Listener {

	private Main plugin;

	/**
	 * Registering here means constructing the object is enough to activate the gate.
	 */
	public onPlayerLoginEvent(Main plugin) {
		setPlugin(plugin);
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}

	@EventHandler
	public void onPlayerLogin(PlayerLoginEvent e) {

		Player p = e.getPlayer();
		if (p.isOp() || p.hasPermission("OPJoinOnly.join")
				|| plugin.allowedplayers.contains(p.getName())) {
		} else {
			String msg = plugin.getConfig().getString("kickmessage");
			e.disallow(PlayerLoginEvent.Result.KICK_OTHER, ChatColor.translateAlternateColorCodes('&', msg));
		}
	}

	public Main getPlugin() {
		return plugin;
	}

	public void setPlugin(Main plugin) {
		this.plugin = plugin;
	}
}
