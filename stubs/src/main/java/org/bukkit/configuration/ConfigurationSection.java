// Stand-in for Bukkit (see README).
package org.bukkit.configuration;

import java.util.*;

// Values kept in nested maps, reached by paths such as "levels.1.price"
public class ConfigurationSection {
    protected Map<String, Object> _values;

    protected ConfigurationSection(Map<String, Object> values) { _values = values; }

    @SuppressWarnings("unchecked")
    private Map<String, Object> _parent(String path, boolean create) {
        Map<String, Object> map = _values;
        String[] keys = path.split("\\.");
        for (int i = 0; i < keys.length - 1 && map != null; i++) {
            Object child = map.get(keys[i]);
            if (!(child instanceof Map) && create) map.put(keys[i], child = new LinkedHashMap<String, Object>());
            map = child instanceof Map ? (Map<String, Object>) child : null;
        }
        return map;
    }

    private static String _last(String path) { return path.substring(path.lastIndexOf('.') + 1); }

    public Object get(String path) {
        Map<String, Object> parent = _parent(path, false);
        return parent == null ? null : parent.get(_last(path));
    }

    public void set(String path, Object value) {
        _parent(path, true).put(_last(path), value instanceof Map ? new LinkedHashMap<>((Map<?, ?>) value) : value);
    }

    public boolean isSet(String path) { return get(path) != null; }

    public Set<String> getKeys(boolean deep) {
        Set<String> keys = new LinkedHashSet<>();
        for (Map.Entry<String, Object> entry : _values.entrySet()) {
            keys.add(entry.getKey());
            ConfigurationSection child = deep ? getConfigurationSection(entry.getKey()) : null;
            if (child != null) for (String key : child.getKeys(true)) keys.add(entry.getKey() + "." + key);
        }
        return keys;
    }

    @SuppressWarnings("unchecked")
    public ConfigurationSection getConfigurationSection(String path) {
        return get(path) instanceof Map<?, ?> map ? new ConfigurationSection((Map<String, Object>) map) : null;
    }

    public String getString(String path) { return getString(path, null); }
    public String getString(String path, String def) { Object value = get(path); return value == null ? def : value.toString(); }
    public int getInt(String path) { return get(path) instanceof Number n ? n.intValue() : 0; }
    public double getDouble(String path) { return get(path) instanceof Number n ? n.doubleValue() : 0; }
    public boolean getBoolean(String path) { return getBoolean(path, false); }
    public boolean getBoolean(String path, boolean def) { return get(path) instanceof Boolean b ? b : def; }

    public List<String> getStringList(String path) {
        List<String> list = new ArrayList<>();
        if (get(path) instanceof List<?> values) for (Object value : values) list.add(String.valueOf(value));
        return list;
    }

    public List<Map<?, ?>> getMapList(String path) {
        List<Map<?, ?>> list = new ArrayList<>();
        if (get(path) instanceof List<?> values) for (Object value : values) if (value instanceof Map<?, ?> map) list.add(map);
        return list;
    }
}
