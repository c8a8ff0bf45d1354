package com.galtavan.ChatControl;

import java.io.IOException;
import java.io.InputStream;
import java.util.AbstractMap;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Reads entries from messages.yml by upper-cased key, with '&' colour codes translated.
 */
public class Message {

	/*
	 * This method will get the list of strings for the key that has been placed in
	 * the parameters. If it dosen't have the key in the cache then that data will
	 * be gotten.
	 * 
	 * @param: sender: The player to send the message to.
	 * 
	 * @param: str: The key to get.
	 * 
	 * @param: placeHolders: Replace any %character% with something
	 */
	@SafeVarargs
	public static void sendMessage(CommandSender sender, String str, AbstractMap.SimpleEntry<String, Object>... placeHolders) {
		// Keys are upper-cased, so callers may pass any case.
		if (Main.getMessages().isList(str.toUpperCase())) {
			for (String s : Main.getMessages().getStringList(str.toUpperCase())) {
				// %prefix% is replaced after translation. getPrefix() has already converted its
				// own & codes.
				s = ChatColor.translateAlternateColorCodes('&', s).replace("%prefix%", Main.getPrefix());
				// Placeholders are applied in the order given and use the value's toString(), so a
				// null value throws.
				for (AbstractMap.SimpleEntry<String, Object> places : placeHolders)
					s = s.replace("%" + places.getKey() + "%", places.getValue().toString());
				sender.sendMessage(s);
			}
		} else {
			// This copies the entry from the bundled messages.yml into the live file and saves it,
			// so later lookups find it there, under the upper-cased key.
			InputStream in = Main.getPlugin().getResource("messages.yml");
			FileConfiguration config = YamlConfiguration.loadConfiguration(in);
			if (config.isList(str.toUpperCase())) {
				Main.getMessages().set(str.toUpperCase(), config.getStringList(str.toUpperCase()));
				Main.saveMessages();
				try {
					in.close();
				} catch (IOException ignore) {
				}
				for (String s : Main.getMessages().getStringList(str.toUpperCase())) {
					s = ChatColor.translateAlternateColorCodes('&', s).replace("%prefix%", Main.getPrefix());
					for (AbstractMap.SimpleEntry<String, Object> places : placeHolders)
						s = s.replace("%" + places.getKey() + "%", places.getValue().toString());
					sender.sendMessage(s);
				}
			} else
				return;
		}
	}
	/*
	 * This method will make a key/value entry to use as a placeholder in
	 * sendMessage.
	 * 
	 * @param: key: The placeholder name, without the % signs.
	 * 
	 * @param: value: The value that replaces the placeholder.
	 */
	public static  AbstractMap.SimpleEntry<String, Object> makePlaceholder(String key, Object value) {
		return new AbstractMap.SimpleEntry<String, Object>(key, value);
	}
	/*
	 * This method will get the list of strings for the key that has been placed in
	 * the parameters. If it dosen't have the key in the cache then that data will
	 * be gotten.
	 * 
	 * @param: sender: The player to send the message to.
	 * 
	 * @param: str: The key to get.
	 */
	public static void sendMessage(CommandSender sender, String str) {
		if (Main.getMessages().isList(str.toUpperCase())) {
			for (String s : Main.getMessages().getStringList(str.toUpperCase())) {
				s = ChatColor.translateAlternateColorCodes('&', s).replace("%prefix%", Main.getPrefix());
				sender.sendMessage(s);
			}
		} else {
			InputStream in = Main.getPlugin().getResource("messages.yml");
			FileConfiguration config = YamlConfiguration.loadConfiguration(in);
			if (config.isList(str.toUpperCase())) {
				Main.getMessages().set(str.toUpperCase(), config.getStringList(str.toUpperCase()));
				Main.saveMessages();
				try {
					in.close();
				} catch (IOException ignore) {
				}
				for (String s : Main.getMessages().getStringList(str.toUpperCase())) {
					s = ChatColor.translateAlternateColorCodes('&', s).replace("%prefix%", Main.getPrefix());
					sender.sendMessage(s);
				}
			} else
				return;
		}
	}

	/*
	 * This will return a string that is colorized.
	 * 
	 * @param: str: Gets the key from the messages.yml file.
	 * 
	 * @returns String: The value of the key.
	 */
	public static String getMessage(String str) {
		// Only a plain string value counts here. A list at this key falls through to the bundled
		// file.
		if (Main.getMessages().isString(str.toUpperCase())) {
			return ChatColor.translateAlternateColorCodes('&', Main.getMessages().getString(str.toUpperCase()));
		} else {
			InputStream in = Main.getPlugin().getResource("messages.yml");
			FileConfiguration config = YamlConfiguration.loadConfiguration(in);
			if (config.isString(str.toUpperCase())) {
				Main.getMessages().set(str.toUpperCase(), config.getString(str.toUpperCase()));
				Main.saveMessages();
				try {
					in.close();
				} catch (IOException ignore) {
				}
				return ChatColor.translateAlternateColorCodes('&', Main.getMessages().getString(str.toUpperCase()));
			}
		}
		// An empty string is returned when neither the live nor the bundled file holds a string at
		// this key.
		return "";
	}
}
