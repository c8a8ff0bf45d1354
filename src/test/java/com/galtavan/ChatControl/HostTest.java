package com.galtavan.ChatControl;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.bukkit.Server;
import org.junit.jupiter.api.io.TempDir;

/**
 * Starts the plug-in in the stand-in host, from plugin.yml, with a plugins folder of its own.
 */
abstract class HostTest {

	@TempDir
	File plugins;
	Server server;
	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();

	File dataFile(String name) {
		return new File(plugins, "ChatControl/" + name);
	}

	void start() throws Exception {
		server = new Server(plugins, new PrintStream(printed, true, StandardCharsets.UTF_8));
	}

	/**
	 * What was printed since the last call.
	 */
	String said() {
		String text = printed.toString(StandardCharsets.UTF_8);
		printed.reset();
		return text;
	}

	/**
	 * Types the console lines and returns what they printed.
	 */
	String type(String... lines) {
		for (String line : lines)
			server.line(line);
		return said();
	}

	/**
	 * Runs the ticks and returns what they printed.
	 */
	String ticks(int count) {
		for (int i = 0; i < count; i++)
			server.tick();
		return said();
	}
}
