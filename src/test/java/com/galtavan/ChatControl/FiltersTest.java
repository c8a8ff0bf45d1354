/*
 * Checks the chat filters from end to end, with carol given chatcontrol.bypass in every test.
 * Server.chat delivers nothing once a handler cancels the event, so a blocked line prints only the
 * warning to its sender.
 */
package com.galtavan.ChatControl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The chat filters: anti-advertise, caps, cursing and anti-spam.
 */
class FiltersTest extends HostTest {

	@BeforeEach
	void online() throws Exception {
		start();
		type("perm carol chatcontrol.bypass", "alice hi", "bob hi");
	}

	@Test
	void addressesAreBlockedButSentencesAndBypassPass() {
		String blocked = "[bob] \u00a78[\u00a7bChatControl\u00a78] \u00a7cAddresses of servers and sites are not allowed in chat.\n";
		// The numeric alternative of ADDRESS matches the four dotted numbers; the port takes no
		// part in the match.
		assertEquals(blocked, type("bob join 123.45.67.89:25565"));
		assertEquals(blocked, type("bob come to play.example.net"));
		// The dot in "ok." is followed by a space, not letters, so ADDRESS finds nothing.
		assertTrue(type("bob ok. see you").contains("[alice] <bob> ok. see you"));
		assertTrue(type("carol www.example.com").contains("[alice] <carol> www.example.com"));
	}

	@Test
	void fiveCapitalsAreBlockedAndShownToAdmins() {
		type("perm alice chatcontrol.admin");
		String said = type("bob HELLO there");
		assertTrue(said.contains("[alice] \u00a7c\u00a7lCAPS \u00a78\u00a7l(\u00a7cbob\u00a78\u00a7l)\u00a77: \u00a7rHELLO there"));
		assertTrue(said.contains("[bob] \u00a78[\u00a7bChatControl\u00a78] \u00a7cPlease do not use so many capitals."));
		// HELLO there has five capitals and is blocked; HELL no has four and passes.
		assertTrue(type("bob HELL no").contains("[alice] <bob> HELL no"));
		assertTrue(type("carol HELLO ALL").contains("[alice] <carol> HELLO ALL"));
	}

	@Test
	void listedWordsAreStarredForEveryoneButBypass() {
		// Listed words are starred inside longer words too, so damnit keeps its "it".
		assertTrue(type("bob what the heck, damnit").contains("[alice] <bob> what the ****, ****it"));
		assertTrue(type("carol heck").contains("[alice] <carol> heck"));
	}

	@Test
	void aRepeatOfTheLastMessageIsBlocked() {
		String same = "[bob] \u00a78[\u00a7bChatControl\u00a78] \u00a7cPlease do not send the same message twice.\n";
		// bob's "hi" from setup is his last message, and HI still counts as a repeat of it.
		assertEquals(same, type("bob HI"));
		assertTrue(type("bob yo").contains("[alice] <bob> yo"));
		assertEquals(same, type("bob yo"));
	}
}
