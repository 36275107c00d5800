/*
 * Reads settings from the plugin config and keeps run state in data.yml. Lookups build paths like
 * customMessages.<key> or levels.<level>.radius, with & colour codes translated; missing values
 * give empty strings or 0. The data file stores the state, the active brinelios and the
 * disable-on-join map; the Save methods only set values in memory and Save writes the file. Load
 * needs BrinelioManager to exist, since its first call hands the saved map and brinelios to it.
 */
package brinelio.functionality;

import brinelio.Main;
import brinelio.Settings;
import brinelio.data.LogLevel;
import brinelio.data.MaterialKey;
import brinelio.data.MessageType;
import brinelio.data.State;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;

public class ConfigManager {
    private final Main _plugin;
    private final File _dataFile;
    private final FileConfiguration _data;
    private State _state;
    private boolean _dataLoaded;
    private String _currentVersion;
    private String _latestVersion;

    public ConfigManager(Main plugin) {
        _plugin = plugin;
        _dataFile = plugin.GetFile("data.yml");
        _data = plugin.GetFileConfiguration(_dataFile);
        // A missing state key defaults to RUNNING; a value that is no State name makes valueOf
        // throw.
        _state = State.valueOf(_data.getString("state", State.RUNNING.name()));
    }

    // Checks the config; the first call also restores the saved data
    public void Load() {
        // A missing section or key only logs an error; loading goes on.
        Map.of("customMessages", Settings.RequiredKeysCustomMessages, "guiNames", Settings.RequiredKeysGuiNames,
                "materials", Settings.RequiredKeysMaterials, "guiItemNames", Settings.RequiredKeysGuiItemNames).forEach((name, keys) -> {
            ConfigurationSection section = _plugin.CONFIG.getConfigurationSection(name);
            if (section == null || !_plugin.ContainsRequiredKeys(section, keys)) _plugin.Log(LogLevel.ERROR, "Config section " + name + " misses keys");
        });
        // The reload command enables the shop first; it stays disabled without an economy
        _plugin.SETTINGS.SetShopDisabled(_plugin.econ == null);
        // Later calls, such as on reload, stop here so saved brinelios are not added twice.
        if (_dataLoaded) return;
        _dataLoaded = true;

        HashMap<String, MessageType> disableFlightOnJoinList = new HashMap<>();
        ConfigurationSection savedList = _data.getConfigurationSection("disableFlightOnJoin");
        if (savedList != null) for (String name : savedList.getKeys(false)) disableFlightOnJoinList.put(name, MessageType.valueOf(savedList.getString(name)));
        _plugin.FLYBLOCKMANAGER.SetDisableFlightOnJoinList(disableFlightOnJoinList);
        // Only RUNNING restores saved brinelios, and then only those whose block still stands.
        if (_state == State.RUNNING) LoadAndValidateActiveFlyblocks(false);
    }

    private String _colored(String path) {
        // A missing path gives an empty string, so messages and names are never null.
        return ChatColor.translateAlternateColorCodes('&', _plugin.CONFIG.getString(path, ""));
    }

    public String GetMessage(String key) { return _colored("customMessages." + key); }

    public String GetGuiName(String key) { return _colored("guiNames." + key); }

    public String GetGuiItemName(String key, boolean colored) {
        // Uncoloured names keep the raw & codes.
        return colored ? _colored("guiItemNames." + key) : _plugin.CONFIG.getString("guiItemNames." + key, "");
    }

    public Material GetMaterial(MaterialKey materialKey) {
        // matchMaterial returns null for an unknown or empty name.
        return Material.matchMaterial(_plugin.CONFIG.getString("materials." + materialKey.KEY, ""));
    }

    public int GetLevelsToSell() {
        ConfigurationSection levels = _plugin.CONFIG.getConfigurationSection("levels");
        // The shop and buy check treat levels 1 to this count as for sale, e.g. 3 keys allow
        // levels 1 to 3.
        return levels == null ? 0 : levels.getKeys(false).size();
    }

    /**
     * A missing level reads as 0 here and in radius, duration and users below.
     */
    public double GetPrice(int level) { return _plugin.CONFIG.getDouble("levels." + level + ".price"); }

    public int GetRadius(int level) { return _plugin.CONFIG.getInt("levels." + level + ".radius"); }

    public int GetDuration(int level) { return _plugin.CONFIG.getInt("levels." + level + ".duration"); }

    public int GetMaxUsers(int level) { return _plugin.CONFIG.getInt("levels." + level + ".users"); }

    public boolean GetAddPermissionRequired() { return _plugin.CONFIG.getBoolean("addPermissionRequired"); }

    public boolean IsWorldForbidden(String worldName) { return _plugin.CONFIG.getStringList("forbiddenWorlds").contains(worldName); }

    public State GetState() { return _state; }

    public void SaveState(State state) {
        _state = state;
        // Only set in memory; Save writes it.
        _data.set("state", state.name());
    }

    public void SaveActiveFlyblocks(List<Brinelio> flyblocks) {
        List<Map<String, Object>> saved = new ArrayList<>();
        for (Brinelio brinelio : flyblocks) {
            Location location = brinelio.GetLocation();
            // Each brinelio becomes a map of world name, block coordinates, owner, level,
            // remaining time and users, the shape LoadAndValidateActiveFlyblocks reads back.
            saved.add(Map.of("world", location.getWorld().getName(), "x", location.getBlockX(), "y", location.getBlockY(), "z", location.getBlockZ(),
                    "owner", brinelio.GetOwner(), "level", brinelio.GetLevel(), "remainingTime", brinelio.GetRemainingTime(), "users", Arrays.asList(brinelio.GetUsers())));
        }
        _data.set("activeFlyblocks", saved);
    }

    public void SaveDisableFlightOnJoinList() {
        HashMap<String, String> saved = new HashMap<>();
        // Reasons are stored by enum name and read back with valueOf in Load.
        _plugin.FLYBLOCKMANAGER.GetDisableFlightOnJoinList().forEach((name, messageType) -> saved.put(name, messageType.name()));
        _data.set("disableFlightOnJoin", saved);
    }

    public void Save() {
        try {
            _data.save(_dataFile);
        } catch (IOException e) {
            _plugin.Log(LogLevel.ERROR, "Could not save " + _dataFile.getName() + ": " + e.getMessage());
        }
    }

    // Restores the saved brinelios; without restoreBlocks only those whose block stands
    public void LoadAndValidateActiveFlyblocks(boolean restoreBlocks) {
        Material material = GetMaterial(MaterialKey.BRINELIO);
        for (Map<?, ?> saved : _data.getMapList("activeFlyblocks")) {
            // Entries whose world is not loaded are skipped.
            World world = Bukkit.getWorld(String.valueOf(saved.get("world")));
            if (world == null) continue;
            Block block = world.getBlockAt(_int(saved, "x"), _int(saved, "y"), _int(saved, "z"));
            // With restoreBlocks the block is set to the brinelio material first, so every entry
            // in a loaded world is added.
            if (restoreBlocks) block.setType(material);
            else if (block.getType() != material) continue;
            String[] users = ((List<?>) saved.get("users")).stream().map(String::valueOf).toArray(String[]::new);
            _plugin.FLYBLOCKMANAGER.AddActiveBrinelio(new Brinelio(_plugin, block.getLocation(), String.valueOf(saved.get("owner")),
                    _int(saved, "level"), _int(saved, "remainingTime"), users));
        }
    }

    /**
     * YAML numbers may load as Integer or Long, so they go through Number.
     */
    private int _int(Map<?, ?> saved, String key) { return ((Number) saved.get(key)).intValue(); }

    public void SetVersions(String currentVersion, String latestVersion) {
        _currentVersion = currentVersion;
        _latestVersion = latestVersion;
    }

    /**
     * Outdated means a latest version is known and differs from the current one, with no ordering;
     * an unknown latest version counts as up to date.
     */
    public boolean IsRunningOutdatedVersion() { return _latestVersion != null && !_latestVersion.equals(_currentVersion); }

    public String GetCurrentVersion() { return _currentVersion; }

    public String GetLatestVersion() { return _latestVersion; }
}
