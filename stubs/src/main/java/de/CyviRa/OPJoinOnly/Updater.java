// Replacement for the outside auto-updater (README).
package de.CyviRa.OPJoinOnly;

import java.io.*;
import java.net.URL;
import java.nio.file.*;

import org.bukkit.plugin.java.JavaPlugin;

import com.google.gson.*;

public class Updater {

	public enum UpdateType {
		DEFAULT, NO_DOWNLOAD
	}

	public Updater(JavaPlugin plugin, int id, File file, UpdateType type, boolean announce) {
		// This stub asks the site named in the updater.url property and does nothing without it,
		// unlike the real updater, which asks a fixed site.
		String url = System.getProperty("updater.url");
		if (url == null)
			return;
		try (InputStream in = new URL(url + "/servermods/files?projectIds=" + id).openStream()) {
			JsonArray files = JsonParser.parseReader(new InputStreamReader(in, "UTF-8")).getAsJsonArray();
			JsonObject latest = files.get(files.size() - 1).getAsJsonObject();
			String name = latest.get("name").getAsString();
			if (name.substring(name.lastIndexOf(" v") + 2).equals(plugin.getVersion()) || type == UpdateType.NO_DOWNLOAD)
				return;
			File folder = new File(plugin.getDataFolder().getParentFile(), "update");
			folder.mkdirs();
			try (InputStream download = new URL(latest.get("downloadUrl").getAsString()).openStream()) {
				Files.copy(download, new File(folder, file.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
			}
		} catch (Exception e) {
			System.err.println("[Updater] " + e);
		}
	}
}
