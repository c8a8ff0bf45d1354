/*
 * Drives /chatcontrol through the console host. Each test starts a fresh server, brings players
 * online by having them chat, grants nodes with perm lines and compares the printed "[player]
 * message" lines. Server.line sends a text that starts with / to the command and any other text to
 * chat, so type both runs commands and chats.
 */
package com.galtavan.ChatControl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * /chatcontrol and its sub-commands: clear chat, staff chat and chat lock.
 */
class CommandsTest extends HostTest {

	@BeforeEach
	void online() throws Exception {
		start();
		// A player is online from the first line that names it, so bob, carol and alice are all
		// online; the type call clears the hi lines they print.
		type("bob hi", "carol hi", "alice hi");
	}

	@Test
	void subCommandsAreFoundByAliasInAnyCaseAndNeedTheirPermission() {
		type("perm alice chatcontrol.clear");
		// CmdManager matches aliases with equalsIgnoreCase, so CC finds the clear-chat command.
		assertTrue(type("alice /chatcontrol CC").contains("cleared by \u00a7ealice"));
		String denied = type("bob /chatcontrol cc");
		// bob holds no node, so CmdManager sends NO-PERMISSION and returns without running the
		// command; that one line is all that is printed.
		assertEquals("[bob] \u00a78[\u00a7bChatControl\u00a78] \u00a7cYou do not have permission to do that.\n", denied);
		String list = type("alice /chatcontrol nothing");
		// An unknown alias falls through to the listing, which prints one line for each entry of
		// cmds, so three lines here.
		assertEquals(3, list.split("\n").length);
		// An empty usage leaves a trailing space that trim removes, so the alias is followed
		// straight by " §7- ".
		assertTrue(list.contains("[alice] \u00a7e/chatcontrol staffchat \u00a77- Enter staff chat."));
	}

	@Test
	void clearChatSendsAHundredBlankLinesThenWhoClearedIt() {
		type("perm alice chatcontrol.clear");
		String said = type("alice /chatcontrol clearchat");
		assertTrue(said.contains("[bob] \u00a78[\u00a7bChatControl\u00a78] \u00a7aThe chat was cleared by \u00a7ealice\u00a7a.\n"));
		// A limit of -1 keeps the empty pieces, so the piece count minus one is the number of
		// lines bob got holding only §r.
		assertEquals(100, said.split("\\[bob\\] \u00a7r\n", -1).length - 1);
		assertEquals(100, said.split("\\[carol\\] \u00a7r\n", -1).length - 1);
	}

	@Test
	void staffChatGoesToMembersOnlyUntilTheyLeave() {
		type("perm alice chatcontrol.staffchat", "perm carol chatcontrol.staffchat");
		assertTrue(type("alice /chatcontrol sc").contains("[alice] \u00a78[\u00a7bChatControl\u00a78] \u00a7aYou joined the staff chat."));
		type("carol /chatcontrol staffchat");
		String said = type("alice secret");
		assertTrue(said.contains("[carol] \u00a78[\u00a7cStaff\u00a78] alice\u00a77: secret"));
		assertTrue(said.contains("[alice] \u00a78[\u00a7cStaff\u00a78] alice\u00a77: secret"));
		assertFalse(said.contains("[bob]"));
		// sc toggles membership, so both leave and the next message goes to public chat again.
		assertTrue(type("alice /chatcontrol sc", "carol /chatcontrol sc").contains("You left the staff chat."));
		assertTrue(type("alice public").contains("[bob] <alice> public"));
	}

	@Test
	void chatLockSilencesAllButBypassUntilUnlocked() {
		type("perm alice chatcontrol.lock", "perm carol chatcontrol.bypass");
		assertTrue(type("alice /chatcontrol chatlock").contains("[bob] \u00a78[\u00a7bChatControl\u00a78] \u00a7cThe chat was locked by \u00a7ealice\u00a7c."));
		assertEquals("[bob] \u00a78[\u00a7bChatControl\u00a78] \u00a7cThe chat is locked.\n", type("bob hello"));
		assertTrue(type("carol still here").contains("[bob] <carol> still here"));
		// chatLocked is static and outlives each start(), so this second toggle also leaves it
		// false for later tests.
		assertTrue(type("alice /chatcontrol cl").contains("[carol] \u00a78[\u00a7bChatControl\u00a78] \u00a7aThe chat was unlocked by \u00a7ealice\u00a7a."));
		assertTrue(type("bob back again").contains("[carol] <bob> back again"));
	}
}
