// Stand-in for the Bukkit server API: loads a FileConfiguration from a file or a stream.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.InputStream;

public class YamlConfiguration extends FileConfiguration {

	// A file that is missing or can't be read gives an empty configuration.
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		try {
			config.load(file);
		} catch (Exception ignore) {
		}
		return config;
	}

	public static YamlConfiguration loadConfiguration(InputStream in) {
		YamlConfiguration config = new YamlConfiguration();
		config.load(in);
		return config;
	}
}
