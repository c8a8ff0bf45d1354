package com.galtavan.ChatControl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;

/**
 * Job 1: enable.
 */
class PluginTest extends HostTest {

	@Test
	void enableCopiesTheFilesKeepsAnExistingOneAndAnswersTheCommand() throws Exception {
		dataFile("").mkdirs();
		Files.writeString(dataFile("messages.yml").toPath(), "PREFIX: '&7[Own]'\n");
		start();
		for (String name : new String[] { "config.yml", "cursewords.txt", "autobc.txt" })
			assertTrue(dataFile(name).length() > 0, name);
		assertEquals("PREFIX: '&7[Own]'\n", Files.readString(dataFile("messages.yml").toPath()));
		assertTrue(type("alice /chatcontrol").contains("[alice] \u00a7e/chatcontrol clearchat \u00a77- Clear the chat."));
	}
}
