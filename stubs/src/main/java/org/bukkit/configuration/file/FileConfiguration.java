// Stand-in for the Bukkit server API: a YAML file of top-level keys, parsed and written by
// snakeyaml.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {

	private Map<String, Object> values = new LinkedHashMap<>();

	public int getInt(String path) {
		return values.get(path) instanceof Number ? ((Number) values.get(path)).intValue() : 0;
	}

	public String getString(String path) {
		return values.get(path) == null ? null : values.get(path).toString();
	}

	// Empty when the key holds no list.
	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<>();
		if (isList(path))
			for (Object item : (List<?>) values.get(path))
				list.add(String.valueOf(item));
		return list;
	}

	public boolean isList(String path) {
		return values.get(path) instanceof List;
	}

	public boolean isString(String path) {
		return values.get(path) instanceof String;
	}

	/**
	 * A null value is kept as a key here, unlike Bukkit, which removes the key; a dotted path is
	 * one flat key, not nested sections.
	 */
	public void set(String path, Object value) {
		values.put(path, value);
	}

	public void save(File file) throws IOException {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
			new Yaml(options).dump(values, writer);
		}
	}

	public void load(File file) throws IOException {
		try (InputStream in = new FileInputStream(file)) {
			load(in);
		}
	}

	void load(InputStream in) {
		Map<String, Object> loaded = new Yaml().load(in);
		values = loaded == null ? new LinkedHashMap<>() : loaded;
	}
}
