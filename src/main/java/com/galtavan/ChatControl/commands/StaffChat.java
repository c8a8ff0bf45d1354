/*
 * Toggles whether the sender is in staff chat, which the chat listener uses to route their
 * messages, and tells them whether they joined or left.
 */
package com.galtavan.ChatControl.commands;

import com.galtavan.ChatControl.Message;

import java.util.ArrayList;

import org.bukkit.command.CommandSender;

@CmdManager.CmdInfo(aliases = { "staffchat", "sc" }, description = "Enter staff chat.", permission = "chatcontrol.staffchat", usage = "")
public class StaffChat extends CmdManager.Cmd {

	// Holds sender names, not player objects; a name is added only when it is absent, so it is
	// never listed twice.
	public static ArrayList<String> staffchat = new ArrayList<>();

	@Override
	public void onCommand(CommandSender sender, String[] args) {
		if (staffchat.contains(sender.getName())) {
			staffchat.remove(sender.getName());
			Message.sendMessage(sender, "STAFF-LEAVE");
		} else {
			staffchat.add(sender.getName());
			Message.sendMessage(sender, "STAFF-JOIN");
		}
	}
}
