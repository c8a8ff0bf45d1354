package com.galtavan.ChatControl.listeners;

import com.galtavan.ChatControl.Message;

import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class AntiSpam implements Listener {
	
	/**
	 * Holds the last stored message per player name.
	 */
	ConcurrentHashMap<String, String> messages = new ConcurrentHashMap<>();
	
	@EventHandler
	public void antiSpam(AsyncPlayerChatEvent e) {
		
		// Example: "hi" then "HI" is cancelled. With "hi", "yo", "yo", the first "yo" replaces the
		// stored "hi", so the second "yo" is cancelled.
		if(!messages.containsKey(e.getPlayer().getName())) {
			messages.put(e.getPlayer().getName(), e.getMessage());
		} else {
			if(messages.get(e.getPlayer().getName()).equalsIgnoreCase(e.getMessage())) {
				e.setCancelled(true);
				
				Message.sendMessage(e.getPlayer(), "SAME-MESSAGE");
			} else {
				messages.put(e.getPlayer().getName(), e.getMessage());
			}
		}
	}

}
