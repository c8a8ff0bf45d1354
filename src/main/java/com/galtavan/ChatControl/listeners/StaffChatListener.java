/*
 * Diverts chat from players in staff chat by cancelling the public message and sending the text,
 * with the staff prefix and the sender's display name, only to online players listed in staff
 * chat.
 */
package com.galtavan.ChatControl.listeners;

import com.galtavan.ChatControl.Main;
import com.galtavan.ChatControl.commands.StaffChat;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class StaffChatListener implements Listener {

	@EventHandler
	public void staffchat(AsyncPlayerChatEvent e) {
		if (!StaffChat.staffchat.contains(e.getPlayer().getName()))
			return;
		e.setCancelled(true);
		// The sender is in the list, so they also receive their own message.
		for (Player player : Bukkit.getOnlinePlayers())
			if (StaffChat.staffchat.contains(player.getName()))
				player.sendMessage(Main.getStaffPrefix() + e.getPlayer().getDisplayName() + "\u00a77: " + e.getMessage());
	}
}
