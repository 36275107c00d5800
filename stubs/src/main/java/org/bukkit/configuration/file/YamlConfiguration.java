// Stand-in (see README).
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {
    private final Map<String, Object> _defaults = new LinkedHashMap<>();
    private final YamlConfigurationOptions _options = new YamlConfigurationOptions();

    public YamlConfiguration() { super(new LinkedHashMap<>()); }

    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration configuration = new YamlConfiguration();
        if (file.isFile()) try (FileReader reader = new FileReader(file)) {
            if (new Yaml().load(reader) instanceof Map<?, ?> values) configuration._values = _withStringKeys(values);
        } catch (IOException e) {
            System.err.println("Cannot load " + file + ": " + e);
        }
        return configuration;
    }

    private static Map<String, Object> _withStringKeys(Map<?, ?> values) {
        Map<String, Object> map = new LinkedHashMap<>();
        values.forEach((key, value) -> map.put(String.valueOf(key), value instanceof Map<?, ?> child ? _withStringKeys(child) : value));
        return map;
    }

    public YamlConfigurationOptions options() { return _options; }

    /**
     * Defaults are only written on save with copyDefaults; unlike Bukkit, getters never fall back
     * to them.
     */
    public void addDefault(String path, Object value) { _defaults.put(path, value); }

    @Override
    public void save(File file) throws IOException {
        if (_options._copyDefaults) _defaults.forEach((path, value) -> { if (!isSet(path)) set(path, value); });
        DumperOptions dumperOptions = new DumperOptions();
        dumperOptions.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        String header = _options._header == null ? "" : "# " + _options._header.replace("\n", "\n# ") + "\n";
        file.getParentFile().mkdirs();
        Files.writeString(file.toPath(), header + new Yaml(dumperOptions).dump(_values));
    }
}
