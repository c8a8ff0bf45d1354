/*
 * Handles the clearchat command by flooding every online player's chat with blank lines, then
 * sends each of them the CHAT-CLEARED message naming who ran it.
 */
package com.galtavan.ChatControl.commands;

import com.galtavan.ChatControl.Message;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

@CmdManager.CmdInfo(aliases = { "clearchat", "cc" }, description = "Clear the chat.", permission = "chatcontrol.clear", usage = "")
public class ClearChat extends CmdManager.Cmd {

	@Override
	public void onCommand(CommandSender sender, String[] args) {
		// One hundred rounds of a reset-colour line push earlier chat out of view, and each round
		// sends one line to every online player.
		for (int i = 0; i < 100; i++) {
			for (Player online : Bukkit.getOnlinePlayers())
				online.sendMessage("\u00a7r");
		}
		for (Player online : Bukkit.getOnlinePlayers())
			Message.sendMessage(online, "CHAT-CLEARED", Message.makePlaceholder("player", sender.getName()));
	}
}
