package com.galtavan.ChatControl.commands;

import com.galtavan.ChatControl.Message;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Arrays;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class CmdManager implements CommandExecutor {

	/*
	 * Describes a sub-command of /chatcontrol: the names it answers to, what it
	 * does, the permission it needs and its arguments.
	 */
	@Retention(RetentionPolicy.RUNTIME)
	public @interface CmdInfo {
		String[] aliases();

		String description();

		String permission();

		String usage();
	}

	/*
	 * A sub-command, run with the arguments that follow its alias.
	 */
	public static abstract class Cmd {
		public abstract void onCommand(CommandSender sender, String[] args);
	}

	private final Cmd[] cmds = { new ClearChat(), new StaffChat(), new ChatLock() };

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		for (Cmd cmd : cmds) {
			CmdInfo info = cmd.getClass().getAnnotation(CmdInfo.class);
			for (String alias : info.aliases()) {
				if (args.length == 0 || !alias.equalsIgnoreCase(args[0]))
					continue;
				if (sender.hasPermission(info.permission()))
					cmd.onCommand(sender, Arrays.copyOfRange(args, 1, args.length));
				else
					Message.sendMessage(sender, "NO-PERMISSION");
				return true;
			}
		}
		// No or an unknown sub-command lists them all.
		for (Cmd cmd : cmds) {
			CmdInfo info = cmd.getClass().getAnnotation(CmdInfo.class);
			sender.sendMessage(("\u00a7e/" + label + " " + info.aliases()[0] + " " + info.usage()).trim() + " \u00a77- " + info.description());
		}
		return true;
	}
}
