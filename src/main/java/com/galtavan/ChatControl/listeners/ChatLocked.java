/*
 * While ChatLock.chatLocked is set, cancels chat from players without the bypass permission and
 * sends them the CHAT-LOCKED message.
 */
package com.galtavan.ChatControl.listeners;

import com.galtavan.ChatControl.Message;
import com.galtavan.ChatControl.commands.ChatLock;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class ChatLocked implements Listener {

	@EventHandler
	public void chatLocked(AsyncPlayerChatEvent e) {
		// When chat is unlocked, neither branch runs and the event is left as it is.
		if (ChatLock.chatLocked)
			if (e.getPlayer().hasPermission("chatcontrol.bypass")) {
				return;
			} else {
				e.setCancelled(true);
				Message.sendMessage(e.getPlayer(), "CHAT-LOCKED");
				return;
			}
	}
}
