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
	public void keepsFilesAndGatesLogins() throws Exception {
		Path folder = plugins.newFolder("OPJoinOnly").toPath();
		Files.write(folder.resolve("allowedplayers.txt"), "Alice\n".getBytes());
		Files.write(folder.resolve("config.yml"), "kickmessage: '&cGo &lhome'\n".getBytes());
		// Alice gets in through allowedplayers.txt, Bob as op and Carol by the OPJoinOnly.join
		// permission. Dave has none of these, so he is kicked with the configured message, its &
		// codes shown as § codes.
		assertEquals("[OPJoinOnly] Config.yml loaded succesfully\n§9[OPJoinOnly] §rPlugin enabled!\n"
				+ "Alice joined the game\nBob joined the game\nCarol joined the game\nDave was kicked: §cGo §lhome\n"
				+ "Alice left the game\nBob left the game\nCarol left the game\n§9[OPJoinOnly] §rPlugin disabled!\n",
				run("Alice", "Bob:op", "Carol:OPJoinOnly.join", "Dave"));
		// Saving keeps the configured message and only adds a header comment above it.
		assertEquals("# Plugin developed by ExampleDev\nkickmessage: '&cGo &lhome'\n",
				new String(Files.readAllBytes(folder.resolve("config.yml"))));
	}
}
