// Stand-in for the Minecraft server that hosts a plug-in, and the project's start (README).
package org.bukkit;

import java.io.File;
import java.util.*;

import org.bukkit.entity.Player;
import org.bukkit.event.player.*;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {

	private final PluginManager pluginManager = new PluginManager();

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public static void main(String[] args) throws Exception {
		run(new File(args[0]), new File("plugins"), Arrays.copyOfRange(args, 1, args.length));
	}

	/**
	 * Bukkit's Server is an interface with no such method. This stub loads one plug-in, logs in
	 * and joins each player in turn, quits those still online, then disables the plug-in.
	 */
	public static void run(File file, File pluginsFolder, String... players) throws Exception {
		Server server = new Server();
		JavaPlugin plugin = JavaPlugin.load(server, file, pluginsFolder);
		plugin.onEnable();
		List<Player> online = new ArrayList<>();
		for (String spec : players) {
			Player player = new Player(spec);
			PlayerLoginEvent login = new PlayerLoginEvent(player);
			server.pluginManager.callEvent(login);
			// The login's result decides; a kick during login is lost.
			player.kickPlayer(login.getMessage());
			if (player.getKickMessage() == null) {
				server.fire(new PlayerJoinEvent(player, player.getName() + " joined the game"));
				if (player.getKickMessage() == null) {
					online.add(player);
					continue;
				}
				server.quit(player);
			}
			System.out.println(player.getName() + " was kicked: " + player.getKickMessage());
		}
		for (Player player : online) {
			server.quit(player);
		}
		plugin.onDisable();
	}

	private void quit(Player player) throws ReflectiveOperationException {
		fire(new PlayerQuitEvent(player, player.getName() + " left the game"));
	}

	private void fire(PlayerEvent event) throws ReflectiveOperationException {
		pluginManager.callEvent(event);
		if (event.getMessage() != null && !event.getMessage().isEmpty()) {
			System.out.println(event.getMessage());
		}
	}
}
