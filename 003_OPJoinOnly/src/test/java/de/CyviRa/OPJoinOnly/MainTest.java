/*
 * Runs the plug-in while a local HTTP server stands in for the update site, which the Updater stub
 * finds through the updater.url property. With no config, the plug-in is expected to write
 * defaults including auto-update: true and download the newer build. With auto-update: false, the
 * check still runs, but no update folder may appear. Both cases also check who is let in to join.
 */
package de.CyviRa.OPJoinOnly;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.*;

import org.bukkit.Server;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

import com.sun.net.httpserver.HttpServer;

public class MainTest {

	@Rule
	public TemporaryFolder plugins = new TemporaryFolder();

	private String run(String... players) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true, "UTF-8"));
		Server.run(new File("target/classes"), plugins.getRoot(), players);
		return out.toString("UTF-8");
	}

	// Serves build 1.1 as the update site while the part runs.
	private String runWithUpdateSite(String... players) throws Exception {
		// Port 0 lets the system pick a free port, which is read back to build the site's URL.
		HttpServer site = HttpServer.create(new java.net.InetSocketAddress("127.0.0.1", 0), 0);
		String url = "http://127.0.0.1:" + site.getAddress().getPort();
		site.createContext("/", exchange -> {
			// Any path other than /new.jar gets a one-entry list. The Updater stub reads the text
			// after the last " v" of its name ("OPJoinOnly v1.1" gives "1.1") and compares it with
			// the plug-in's version, then fetches downloadUrl, which returns "build 1.1".
			byte[] body = (exchange.getRequestURI().getPath().equals("/new.jar") ? "build 1.1"
					: "[{\"name\":\"OPJoinOnly v1.1\",\"downloadUrl\":\"" + url + "/new.jar\"}]").getBytes();
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		site.start();
		// The Updater stub reads this property. Without it, no check or download happens.
		System.setProperty("updater.url", url);
		try {
			return run(players);
		} finally {
			// Stopping in finally frees the port even when the run throws.
			site.stop(0);
		}
	}

	@Test
	public void createsFilesDownloadsUpdateAndGatesJoins() throws Exception {
		assertEquals("[OPJoinOnly] Config.yml loaded succesfully\n[OPJoinOnly] Plugin enabled!\n"
				+ "Bob joined the game\nCarol joined the game\nDave was kicked: §dOnly operators are allowed to join this server!\n"
				+ "Bob left the game\nCarol left the game\n[OPJoinOnly] Plugin disabled!\n",
				runWithUpdateSite("Bob:op", "Carol:OPJoinOnly.join", "Dave"));
		// When no config existed, the saved defaults keep the message quoted with & codes and add
		// auto-update: true.
		assertEquals("# Plugin developed by ExampleDev\nkickmessage: '&dOnly operators are allowed to join this server!'\nauto-update: true\n",
				new String(Files.readAllBytes(plugins.getRoot().toPath().resolve("OPJoinOnly/config.yml"))));
		// The download is stored under plugins/update, named after the last part of the plug-in's
		// file path, target/classes.
		assertEquals("build 1.1", new String(Files.readAllBytes(plugins.getRoot().toPath().resolve("update/classes"))));
	}

	@Test
	public void onlyChecksWithoutAutoUpdateAndLetsListedNamesIn() throws Exception {
		Path folder = plugins.newFolder("OPJoinOnly").toPath();
		// Only auto-update is set, so the kick message comes from the plug-in's default.
		Files.write(folder.resolve("config.yml"), "auto-update: false\n".getBytes());
		Files.write(folder.resolve("allowedplayers.txt"), "Alice\n".getBytes());
		assertTrue(runWithUpdateSite("Alice").contains("Alice joined the game\nAlice left the game\n"));
		// With no download, the Updater stub returns before it makes the update folder.
		assertFalse(new File(plugins.getRoot(), "update").exists());
	}
}
