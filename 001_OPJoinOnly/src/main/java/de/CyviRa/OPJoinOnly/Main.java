/*
 * Bukkit plugin entry point that, on enable, loads player names from allowedplayers.txt in the
 * plugin data folder into the public allowedplayers list, registers the login listener, starts
 * metrics and prepares config.yml. The listener reads allowedplayers and the kickmessage config
 * key straight from this object.
 */
package de.CyviRa.OPJoinOnly;

import de.CyviRa.OPJoinOnly.events.onPlayerLoginEvent;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Scanner;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {

	public String prefix = ChatColor.BLUE + "[OPJoinOnly] §r";

	public ArrayList<String> allowedplayers = new ArrayList<>();

	@Override
	public void onEnable() {

		// The list is filled before the listener is registered, so logins never see a partly
		// loaded list.
		allowedplayers();
		registerEvents();
		pluginmetrics();
		initConfig();

		ConsoleCommandSender console = Bukkit.getConsoleSender();
		console.sendMessage(prefix + "Plugin enabled!");
	}

	@Override
	public void onDisable() {

		ConsoleCommandSender console = Bukkit.getConsoleSender();
		console.sendMessage(prefix + "Plugin disabled!");
	}

	/**
	 * Registers all events.
	 */
	private void registerEvents() {

		new onPlayerLoginEvent(this);
	}

	/**
	 * Creates allowedplayers.txt if it doesn't exist and adds every line into the
	 * ArrayList allowedplayers.
	 */
	private void allowedplayers() {

		File file = new File(this.getDataFolder() + "//allowedplayers.txt");
		if (!file.exists()) {
			try {
				file.getParentFile().mkdirs();
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		try {
			Scanner s = new Scanner(file);
			while (s.hasNextLine()) {
				// Each line, blank ones included, becomes one entry, and the listener matches it
				// against names exactly and case-sensitively.
				allowedplayers.add(s.nextLine());
			}
			s.close();
		} catch (FileNotFoundException e) {
			System.err.println("Error: " + e.getLocalizedMessage());
		}
	}

	/**
	 * Starts the plugin metrics.
	 */
	private void pluginmetrics() {
		try {
			MetricsLite metrics = new MetricsLite(this);
			metrics.start();
		} catch (IOException e) {
		}
	}

	/**
	 * Loads the config and sets a default kickmessage if none is set.
	 */
	private void initConfig() {
		this.reloadConfig();
		this.getConfig().options().header("Plugin developed by ExampleDev");
		this.getConfig().addDefault("kickmessage", "&dOnly operators are allowed to join this server!");
		// With addDefault, copyDefaults(true) writes kickmessage to the saved file only when it is
		// missing, keeping any value a server owner already set.
		this.getConfig().options().copyDefaults(true);
		this.saveConfig();
		System.out.println("[OPJoinOnly] Config.yml loaded succesfully");
	}
}
