// Stand-in for Bukkit's JavaPlugin and its loader: a plug-in from a jar or classes folder, by its plugin.yml.
package org.bukkit.plugin.java;

import java.io.File;
import java.net.*;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {

	private Server server;
	private File file;
	private File dataFolder;
	private Map<String, Object> description;
	private FileConfiguration config;

	public static JavaPlugin load(Server server, File file, File pluginsFolder) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] { file.toURI().toURL() }, JavaPlugin.class.getClassLoader());
		Map<String, Object> description = new Yaml().load(loader.findResource("plugin.yml").openStream());
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.server = server;
		plugin.file = file;
		plugin.description = description;
		plugin.dataFolder = new File(pluginsFolder, plugin.getName());
		return plugin;
	}

	public abstract void onEnable();

	public abstract void onDisable();

	public String getName() {
		return (String) description.get("name");
	}

	public String getVersion() {
		return String.valueOf(description.get("version"));
	}

	public File getDataFolder() {
		return dataFolder;
	}

	protected File getFile() {
		return file;
	}

	public Server getServer() {
		return server;
	}

	public FileConfiguration getConfig() {
		// In this stub this gives null until reloadConfig has run, unlike Bukkit, which loads the
		// config on the first call.
		return config;
	}

	public void reloadConfig() {
		config = new FileConfiguration(new File(dataFolder, "config.yml"));
	}

	public void saveConfig() {
		config.save();
	}
}
