/*
 * Runs the plug-in with no data folder, so it must create config.yml with its default message and
 * an empty allow list. A second run on the same temporary plugins folder checks that a name added
 * to that list is let in.
 */
package de.CyviRa.OPJoinOnly;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.*;

import org.bukkit.Server;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

public class MainTest {

	@Rule
	public TemporaryFolder plugins = new TemporaryFolder();

	private String run(String... players) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true, "UTF-8"));
		Server.run(new File("target/classes"), plugins.getRoot(), players);
		return out.toString("UTF-8");
	}

	@Test
	public void createsFilesAndGatesJoins() throws Exception {
		// With the allow list empty, only Bob (op) and Carol (the OPJoinOnly.join permission) get
		// in; Dave is kicked with the default message.
		assertEquals("[OPJoinOnly] Plugin geladen!\n[OPJoinOnly] Config.yml erfolgreich geladen\n"
				+ "Bob joined the game\nCarol joined the game\nDave was kicked: §dDer Server erlaubt nur OP Spielern zu joinen!\n"
				+ "Bob left the game\nCarol left the game\n[OPJoinOnly] Plugin deaktiviert!\n",
				run("Bob:op", "Carol:OPJoinOnly.join", "Dave"));
		Path folder = plugins.getRoot().toPath().resolve("OPJoinOnly");
		// The default message is expected to be saved with § codes already in place and no quotes.
		assertEquals("# Plugin developed by SampleAuthor\nKick-Nachricht: §dDer Server erlaubt nur OP Spielern zu joinen!\n",
				new String(Files.readAllBytes(folder.resolve("config.yml")), "UTF-8"));
		assertEquals(0, Files.size(folder.resolve("allowedplayers.txt")));

		// The second run reuses the folder and the files made by the first, with only the allow
		// list changed.
		Files.write(folder.resolve("allowedplayers.txt"), "Alice\n".getBytes());
		assertTrue(run("Alice").contains("Alice joined the game\nAlice left the game\n"));
	}
}
