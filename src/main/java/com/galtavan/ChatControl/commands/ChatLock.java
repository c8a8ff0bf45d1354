package com.galtavan.ChatControl.commands;

import com.galtavan.ChatControl.Message;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

@CmdManager.CmdInfo(aliases = { "chatlock", "cl" }, description = "Lock or unlock the chat.", permission = "chatcontrol.lock", usage = "")
public class ChatLock extends CmdManager.Cmd {

	// This is static so the ChatLocked listener reads the same flag.
	public static boolean chatLocked = false;

	@Override
	public void onCommand(CommandSender sender, String[] args) {
		// Each use toggles the lock. Every player is told who locked or unlocked it.
		chatLocked = !chatLocked;
		for (Player online : Bukkit.getOnlinePlayers())
			Message.sendMessage(online, chatLocked ? "CHAT-LOCK" : "CHAT-UNLOCK", Message.makePlaceholder("player", sender.getName()));
	}
}
