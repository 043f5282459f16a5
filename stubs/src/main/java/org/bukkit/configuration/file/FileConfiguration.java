// Bukkit API stand-in.
package org.bukkit.configuration.file;

import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
    private Map<String, Object> root = new LinkedHashMap<>();

    public void loadFromString(String yaml) { root = new Yaml().load(yaml); }

    public String saveToString() { return new Yaml().dumpAsMap(root); }

    /**
     * Only Integer values count; Bukkit also converts other numbers.
     */
    public int getInt(String path, int def) { return get(path) instanceof Integer value ? value : def; }

    /**
     * Non-string values give the default; Bukkit returns their text.
     */
    public String getString(String path, String def) { return get(path) instanceof String value ? value : def; }

    public boolean getBoolean(String path, boolean def) { return get(path) instanceof Boolean value ? value : def; }

    private Object get(String path) {
        Object value = root;
        for (String key : path.split("\\.")) {
            value = value instanceof Map<?, ?> map ? map.get(key) : null;
        }
        return value;
    }

    @SuppressWarnings("unchecked")
    public void set(String path, Object value) {
        String[] keys = path.split("\\.");
        Map<String, Object> map = root;
        for (int i = 0; i < keys.length - 1; i++) {
            map = (Map<String, Object>) map.computeIfAbsent(keys[i], key -> new LinkedHashMap<>());
        }
        map.put(keys[keys.length - 1], value);
    }
}
