package com.galtavan.ChatControl;

import com.galtavan.ChatControl.commands.CmdManager;
import com.galtavan.ChatControl.listeners.AntiAdvertise;
import com.galtavan.ChatControl.listeners.AntiSpam;
import com.galtavan.ChatControl.listeners.Caps;
import com.galtavan.ChatControl.listeners.ChatLocked;
import com.galtavan.ChatControl.listeners.Cursing;
import com.galtavan.ChatControl.listeners.StaffChatListener;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

	private static Main instance;

	private static File messages = null;
	private static FileConfiguration messagesConfig = null;

	private int currentLine = 0;

	@Override
	public void onEnable() {
		// The instance is set first because the Cursing class reads Main.getPlugin() in its static
		// block when it is registered below. setup() must also run before that registration so
		// cursewords.txt exists.
		instance = this;

		setup();

		getCommand("chatcontrol").setExecutor(new CmdManager());
		getServer().getPluginManager().registerEvents(new AntiAdvertise(), this);
		getServer().getPluginManager().registerEvents(new Caps(), this);
		getServer().getPluginManager().registerEvents(new ChatLocked(), this);
		getServer().getPluginManager().registerEvents(new Cursing(), this);
		getServer().getPluginManager().registerEvents(new StaffChatListener(), this);
		getServer().getPluginManager().registerEvents(new AntiSpam(), this);

		// Example: timehour 1, timemin 30, timesec 0 gives 5400 seconds. Times 20 ticks per
		// second, that is 108000 ticks between broadcasts.
		int seconds = getConfig().getInt("timehour") * 60 * 60 + getConfig().getInt("timemin") * 60
				+ getConfig().getInt("timesec");

		// The task runs on the main server thread with no delay, so the first line goes out as
		// soon as the plugin is enabled. A read failure skips that round without a message.
		Bukkit.getScheduler().scheduleSyncRepeatingTask(this, new Runnable() {
			@Override
			public void run() {
				try {
					// The same file that setup() writes into the data folder.
					broadcastMessage(new File(getDataFolder(), "autobc.txt").getPath());
				} catch (IOException e) {}
			}
		}, 0, seconds * 20);
	}

	/*
	 * This returns the instance for convenience in calling methods from other
	 * classes.
	 */
	public static Main getPlugin() {
		return instance;
	}

	/*
	 * Create all the necessary files to prevent null pointer exceptions. If the
	 * files do not exist they will be created from the bundled resources.
	 */
	private void setup() {
		try {
			saveDefaultConfig();
			messages = new File(getDataFolder(), "messages.yml");
			File cursewords = new File(getDataFolder(), "cursewords.txt");
			File autobc = new File(getDataFolder(), "autobc.txt");
			if (!messages.exists()) {
				messages.createNewFile();
				// The bundled resource overwrites the empty file created just above.
				saveResource("messages.yml", true);
				messagesConfig = YamlConfiguration.loadConfiguration(messages);
			}

			if (!cursewords.exists()) {
				cursewords.createNewFile();
				saveResource("cursewords.txt", true);
			}
			if(!autobc.exists()) {
				autobc.createNewFile();
				saveResource("autobc.txt", true);
			}
			// This load runs whether or not the file already existed, so messagesConfig is set
			// after every successful setup.
			messagesConfig = YamlConfiguration.loadConfiguration(messages);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/*
	 * A return for access to the messages.yml from methods in this or different
	 * classes.
	 * 
	 * @returns FileConfiguration of the messages.yml file. This is required to read
	 * and write with the messages.yml file.
	 */
	public static FileConfiguration getMessages() {
		return messagesConfig;
	}

	/*
	 * This returns the chat prefix from the messages.yml file.
	 * 
	 * @returns String Prefix, changeable in the messages.yml file.
	 */
	public static String getPrefix() {
		// The & is swapped for the section sign so colour codes apply. The trailing space
		// separates the prefix from the message text.
		return messagesConfig.getString("PREFIX").replace("&", "§") + " ";
	}

	/*
	 * This returns the staff chat prefix from the messages.yml file.
	 * 
	 * @returns String Prefix, changeable in the messages.yml file.
	 */
	public static String getStaffPrefix() {
		return messagesConfig.getString("STAFFCHAT-PREFIX").replace("&", "§") + " ";
	}

	/*
	 * This saves the messages.yml file, so any changes that have been made during
	 * execution are saved so when the plugin is loaded again it can read those
	 * changed values.
	 */
	public static void saveMessages() {
		try {
			messagesConfig.save(messages);
		} catch (Exception ignore) {}
	}

	/*
	 * This reloads the messages.yml file incase any changes were made and is not
	 * reflected in the instance of the plugin messages.yml values.
	 */
	public static void reloadMessages() {
		try {
			// Loading and then saving writes the file back in its parsed form.
			messagesConfig.load(messages);
			messagesConfig.save(messages);
		} catch (Exception ignore) {}
	}
	/**
	 * Each call sends one line of the file, at index currentLine, and then advances it. The file
	 * is reopened every time, so edits show up on the next round.
	 */
	public void broadcastMessage(String fileName) throws IOException {
		//creates 2 objects for file reading
		FileInputStream fs = new FileInputStream(fileName);
		BufferedReader br = new BufferedReader(new InputStreamReader(fs));
		
		//skip the lines that were already broadcast
		for(int i = 0; i < currentLine; i++){
			br.readLine();
		}
		
		String line = br.readLine();
		// Whether a line follows the one sent this round.
		boolean more = br.readLine() != null;
		br.close();
		if (line == null) {
			//ran past the end of the file, start over next time
			currentLine = 0;
			return;
		}
		line = line.replace("&", "§");
		
		for(Player player : Bukkit.getOnlinePlayers()) {
			player.sendMessage(line);
		}
		
		// After the last line, with or without a final newline, the next round starts over.
		if(!more) {
			//set currentLine to 0
			//for beginning of file next time
			currentLine = 0;			
		} else {
			//increment currentLine so file can be read properly next time
			currentLine++;
		}
	}
}
