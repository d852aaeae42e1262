/*
 * Limits a Bukkit server to operators, holders of the OPJoinOnly.join permission and the names
 * listed in allowedplayers.txt; anyone else is kicked on join with the configured message, and
 * their join and quit broadcasts are blanked. On enable it loads the name list, starts metrics,
 * loads the config, then starts the updater and registers itself as listener. The name list is
 * read only at enable.
 */
package de.CyviRa.OPJoinOnly;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Scanner;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener{
	
	/**
	 * Names are stored exactly as read, and contains() is case-sensitive, so "Steve" in the file
	 * does not admit "steve".
	 */
	ArrayList<String> allowedplayers = new ArrayList<String>();
	
	public void onEnable(){
		allowedplayers();
		pluginmetrics();
		initConfig();
		// The auto-update flag is read from the config, so initConfig must run first; true selects
		// DEFAULT, false selects NO_DOWNLOAD.
		new Updater(this, 90765, this.getFile(), getConfig().getBoolean("auto-update") ? Updater.UpdateType.DEFAULT : Updater.UpdateType.NO_DOWNLOAD, false);
		getServer().getPluginManager().registerEvents(this, this);
		System.out.println("[OPJoinOnly] Plugin enabled!");
	}
	public void onDisable(){
		System.out.println("[OPJoinOnly] Plugin disabled!");
	}
	
	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent e){
		Player p = e.getPlayer();
		if(!p.isOp() && !p.hasPermission("OPJoinOnly.join") && !allowedplayers.contains(e.getPlayer().getName())){
			// Blanking the join message hides the arrival of a player who is kicked on the next
			// line.
			e.setJoinMessage("");
			String msg = this.getConfig().getString("kickmessage");
			p.kickPlayer(ChatColor.translateAlternateColorCodes('&', msg));
		}
	}
	
	@EventHandler
	public void onPlayerQuit(PlayerQuitEvent e){
		Player p = e.getPlayer();
		// The same test as on join, so a kicked player's quit message is blanked too.
		if(!p.isOp() && !p.hasPermission("OPJoinOnly.join") && !allowedplayers.contains(e.getPlayer().getName())){
			e.setQuitMessage("");
		}
	}
	
	// Reads one player name per line from allowedplayers.txt, creating the file if missing
	@SuppressWarnings("resource")
	private void allowedplayers(){
		File file = new File(getDataFolder() + "//allowedplayers.txt");
		if(!file.exists()){
			try {
				file.getParentFile().mkdirs();
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		try {
			Scanner s = new Scanner(file);
			while (s.hasNextLine()){
				// Lines are added untrimmed, so a line with trailing spaces never matches a player
				// name.
				allowedplayers.add(s.nextLine());
			}
			s.close();
		} catch (FileNotFoundException e) {
			System.err.println("Error: " + e.getLocalizedMessage());
		}
	}
	
	private void pluginmetrics(){
		try {
			MetricsLite metrics = new MetricsLite(this);
			metrics.start();
		} catch (IOException e) {
		}
	}
	
	private void initConfig(){
		reloadConfig();
		getConfig().options().header("Plugin developed by ExampleDev");
		getConfig().addDefault("kickmessage", "&dOnly operators are allowed to join this server!");
		getConfig().addDefault("auto-update", true);
		// With copyDefaults, saveConfig writes any missing keys to the file but keeps values
		// already set.
		getConfig().options().copyDefaults(true);
		saveConfig();
		System.out.println("[OPJoinOnly] Config.yml loaded succesfully");
	}
}
