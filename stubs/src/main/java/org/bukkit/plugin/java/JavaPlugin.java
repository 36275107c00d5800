// Stand-in (see README).
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.logging.Logger;
import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

// Reads plugin.yml from its class loader; its data folder is plugins/<name> of the server
public abstract class JavaPlugin implements Plugin {
    private final PluginDescriptionFile _description = new PluginDescriptionFile(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
    private final File _dataFolder = new File(Bukkit.getWorldContainer(), "plugins/" + _description.getName());
    private boolean _enabled;

    public void onLoad() {}
    public void onEnable() {}
    public void onDisable() {}

    public String getName() { return _description.getName(); }
    public PluginDescriptionFile getDescription() { return _description; }
    /**
     * A plain named logger, while Bukkit's plugin logger prefixes each record with the plugin
     * name.
     */
    public Logger getLogger() { return Logger.getLogger(getName()); }
    public boolean isEnabled() { return _enabled; }
    public File getDataFolder() { return _dataFolder; }
    public Server getServer() { return Bukkit.getServer(); }
    public PluginCommand getCommand(String name) { return getServer().getPluginCommand(name); }
    // The stand-in keeps no config of its own; the plug-in reads config.yml itself
    public void reloadConfig() {}

    public void setEnabled(boolean enabled) {
        if (_enabled == enabled) return;
        _enabled = enabled;
        if (enabled) onEnable(); else onDisable();
    }

    /**
     * Bukkit rejects a missing resource with IllegalArgumentException and creates parent folders,
     * but neither happens here; an existing file is also skipped silently here rather than with
     * Bukkit's warning.
     */
    public void saveResource(String resourcePath, boolean replace) {
        File file = new File(_dataFolder, resourcePath);
        if (file.exists() && !replace) return;
        try (InputStream in = getClass().getClassLoader().getResourceAsStream(resourcePath)) {
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            getLogger().severe("Could not save " + file + ": " + e);
        }
    }

    @Override
    public boolean equals(Object other) { return other instanceof Plugin plugin && getName().equals(plugin.getName()); }

    @Override
    public int hashCode() { return getName().hashCode(); }

    @Override
    public String toString() { return _description.getFullName(); }
}
