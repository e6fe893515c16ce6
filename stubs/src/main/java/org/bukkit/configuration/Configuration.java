/* Stands in for Bukkit's org.bukkit.configuration.Configuration: values read from YAML, by dotted path. */
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Configuration {

	private final Map<?, ?> root;

	public Configuration(Map<?, ?> root) { this.root = root; }

	private Object get(String path) {
		Object value = root;
		for (String key : path.split("\\.")) {
			value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
		}
		return value;
	}

	public int getInt(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<>();
		Object value = get(path);
		if (value instanceof List) {
			// Stringifies every item, null and maps too; Bukkit keeps only strings and primitive
			// values.
			for (Object item : (List<?>) value) list.add(String.valueOf(item));
		}
		return list;
	}
}
