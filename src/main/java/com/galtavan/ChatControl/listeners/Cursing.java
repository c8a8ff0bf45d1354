/*
 * Loads the censored word list from cursewords.txt once, when the class is first initialised, and
 * replaces each character of any listed word in chat with an asterisk for players without bypass.
 */
package com.galtavan.ChatControl.listeners;

import com.galtavan.ChatControl.Main;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class Cursing implements Listener {
	public static List<String> curseWords = new ArrayList<>();
	
	static {
		// Main.getPlugin() must already return the plugin, so this class can only load after
		// onEnable has set the instance; a read failure leaves the list empty or partly filled.
		File file = new File(Main.getPlugin().getDataFolder(), "cursewords.txt");
		try (BufferedReader br = new BufferedReader(new FileReader(file))) {
			String line;
			while ((line = br.readLine()) != null) {
				curseWords.add(line);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@EventHandler
	public void noCursing(AsyncPlayerChatEvent e) {
		// The pattern is rebuilt from the list for every message; an empty list gives an empty
		// pattern, and replacement is then skipped.
		String regex = censorWords(curseWords.toArray(new String[curseWords.size()]));
		if (!regex.isEmpty() && !e.getPlayer().hasPermission("chatcontrol.bypass")) {
			e.setMessage(e.getMessage().replaceAll(regex, "*"));
		}
	}

	// builds a regex matching every character of each listed word
	public static String censorWords(String... words) {
	    StringBuilder sb = new StringBuilder();
	    for (String w : words) {
	      if (w.isEmpty()) continue;
	      if (sb.length() > 0) sb.append("|");
	      // For "bad" this gives (?<=(?=\Qbad\E).{0,2}). which matches any character when "bad"
	      // starts 0 to 2 characters before it, so "bad" becomes "***", and matching is
	      // case-sensitive.
	      sb.append(String.format("(?<=(?=%s).{0,%d}).", Pattern.quote(w), w.length()-1));
	    }
	    return sb.toString();
	}
}
