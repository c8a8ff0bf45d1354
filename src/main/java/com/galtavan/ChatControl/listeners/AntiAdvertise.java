package com.galtavan.ChatControl.listeners;

import com.galtavan.ChatControl.Message;

import java.util.regex.Pattern;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class AntiAdvertise implements Listener {

	/**
	 * An IP address, with or without a port, or a name with a dot straight before two or more
	 * letters, as in play.example.net. "ok. see you" has a space after its dot and does not match.
	 */
	private static final Pattern ADDRESS = Pattern.compile("\\d{1,3}(\\.\\d{1,3}){3}|[a-z0-9-]+\\.[a-z]{2,}\\b", Pattern.CASE_INSENSITIVE);

	@EventHandler
	public void onAdvertise(AsyncPlayerChatEvent e) {
		if (!ADDRESS.matcher(e.getMessage()).find() || e.getPlayer().hasPermission("chatcontrol.bypass"))
			return;
		e.setCancelled(true);
		Message.sendMessage(e.getPlayer(), "NO-ADVERTISING");
	}
}
