/*
 * Checks what the plug-in does with its data folder: copying files on enable, timed broadcasts
 * from autobc.txt, and reloading messages.yml and completing it from the jar. Files must be
 * written before start(), because building the server enables the plug-in at once.
 */
package com.galtavan.ChatControl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.junit.jupiter.api.Test;

/**
 * Enable, auto-broadcast and messages.
 */
class PluginTest extends HostTest {

	@Test
	void enableCopiesTheFilesKeepsAnExistingOneAndAnswersTheCommand() throws Exception {
		dataFile("").mkdirs();
		Files.writeString(dataFile("messages.yml").toPath(), "PREFIX: '&7[Own]'\n");
		start();
		for (String name : new String[] { "config.yml", "cursewords.txt", "autobc.txt" })
			assertTrue(dataFile(name).length() > 0, name);
		// The existing messages.yml is kept unchanged, so enable copies only files that are
		// missing.
		assertEquals("PREFIX: '&7[Own]'\n", Files.readString(dataFile("messages.yml").toPath()));
		assertTrue(type("alice /chatcontrol").contains("[alice] \u00a7e/chatcontrol clearchat \u00a77- Clear the chat."));
	}

	@Test
	void autoBroadcastSendsEachLineInTurnAndStartsOver() throws Exception {
		dataFile("").mkdirs();
		// With timesec 1 a broadcast is expected every 20 ticks, the rate the host runs at.
		Files.writeString(dataFile("config.yml").toPath(), "timesec: 1\n");
		Files.writeString(dataFile("autobc.txt").toPath(), "&aone\ntwo\n");
		start();
		type("alice hi");
		assertEquals("[alice] \u00a7aone\n", ticks(1));
		assertEquals("[alice] two\n", ticks(20));
		assertEquals("[alice] \u00a7aone\n", ticks(20));
		Files.writeString(dataFile("autobc.txt").toPath(), "three\nfour");
		// The file is read again, but the position carries on: after one, two, one, the next is
		// the second line, four, and then it wraps round to three.
		assertEquals("[alice] four\n", ticks(20));
		assertEquals("[alice] three\n", ticks(20));
	}

	@Test
	void aMissingKeyIsCopiedFromTheJarAndAnEditIsReloaded() throws Exception {
		start();
		type("alice hi");
		String live = Files.readString(dataFile("messages.yml").toPath());
		// Removes the SAME-MESSAGE key and its value line and changes the prefix, so the reload
		// must take the edit and restore the key.
		live = live.replace("&bChatControl", "&bEdited").replaceAll("SAME-MESSAGE:\n.*\n", "");
		assertFalse(live.contains("SAME-MESSAGE"));
		Files.writeString(dataFile("messages.yml").toPath(), live);
		Main.reloadMessages();
		// The key is given in lower case, yet the output shows SAME-MESSAGE is found.
		Message.sendMessage(Bukkit.getOnlinePlayers().iterator().next(), "same-message");
		assertEquals("[alice] \u00a78[\u00a7bEdited\u00a78] \u00a7cPlease do not send the same message twice.\n", said());
		assertTrue(Files.readString(dataFile("messages.yml").toPath()).contains("SAME-MESSAGE:"));
	}
}
