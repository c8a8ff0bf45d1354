/*
 * Cancels chat messages that contain five or more uppercase letters from players without the
 * bypass permission, shows the blocked text to admins, and tells the sender why it was blocked.
 */
package com.galtavan.ChatControl.listeners;

import com.galtavan.ChatControl.Message;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class Caps implements Listener {

	/**
	 * Counts uppercase characters.
	 */
	public int countCaps(String s) {
		int caps = 0;
		for (int i = 0; i < s.length(); i++) {
			if (Character.isUpperCase(s.charAt(i))) {
				caps++;
			}
		}
		return caps;
	}

	@EventHandler
	public void onCaps(AsyncPlayerChatEvent e) {
		// The limit is a count, not a share of the message length: "HELLO" has 5 capitals and is
		// cancelled, while "Hello There" has 2 and passes.
		if (countCaps(e.getMessage()) < 5 || e.getPlayer().hasPermission("chatcontrol.bypass"))
			return;
		e.setCancelled(true);
		for (Player player : Bukkit.getOnlinePlayers()) {
			if (player.hasPermission("chatcontrol.admin")) {
				player.sendMessage("\u00a7c\u00a7lCAPS \u00a78\u00a7l(\u00a7c" + e.getPlayer().getName() + "\u00a78\u00a7l)\u00a77: \u00a7r" + e.getMessage());
			}
		}
		Message.sendMessage(e.getPlayer(), "NO-CAPS");
	}
}
