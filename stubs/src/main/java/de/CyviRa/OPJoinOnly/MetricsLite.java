// Replacement for the outside statistics client (README).
package de.CyviRa.OPJoinOnly;

import java.io.*;
import java.net.*;

import org.bukkit.plugin.java.JavaPlugin;

public class MetricsLite {

	private final JavaPlugin plugin;

	public MetricsLite(JavaPlugin plugin) throws IOException {
		this.plugin = plugin;
	}

	public void start() {
		String url = System.getProperty("metrics.url");
		if (url == null)
			return;
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url + "/plugin/" + plugin.getName()).openConnection();
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			try (OutputStream out = connection.getOutputStream()) {
				out.write(("{\"name\":\"" + plugin.getName() + "\",\"version\":\"" + plugin.getVersion() + "\"}").getBytes("UTF-8"));
			}
			connection.getResponseCode();
		} catch (IOException e) {
			System.err.println("[Metrics] " + e);
		}
	}
}
