// Stand-in (see README).
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Map;
import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile {
    private final String _name, _version, _main;
    private final Map<String, Map<String, Object>> _commands;

    public PluginDescriptionFile(String pluginName, String pluginVersion, String mainClass) {
        _name = pluginName; _version = pluginVersion; _main = mainClass; _commands = Map.of();
    }

    @SuppressWarnings("unchecked")
    public PluginDescriptionFile(InputStream stream) {
        Map<String, Object> map = new Yaml().load(stream);
        _name = (String) map.get("name");
        // A missing version becomes the text null here, while Bukkit rejects a file that has no
        // name, version or main.
        _version = String.valueOf(map.get("version"));
        _main = (String) map.get("main");
        _commands = (Map<String, Map<String, Object>>) map.getOrDefault("commands", Map.of());
    }

    public String getName() { return _name; }
    public String getVersion() { return _version; }
    public String getMain() { return _main; }
    public String getFullName() { return _name + " v" + _version; }
    public Map<String, Map<String, Object>> getCommands() { return _commands; }
}
