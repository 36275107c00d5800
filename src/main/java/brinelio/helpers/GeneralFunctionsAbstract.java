package brinelio.helpers;

import brinelio.Main;
import brinelio.Settings;
import brinelio.data.LogLevel;
import brinelio.data.MaterialKey;
import brinelio.data.MessageType;
import brinelio.functionality.ConfigManager;
import brinelio.functionality.BrinelioManager;
import brinelio.functionality.UserInterfaces;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.metadata.MetadataValue;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class GeneralFunctionsAbstract extends JavaPlugin
{
    /**
     * Must be set before LoadConfig runs, because GetFile resolves config.yml against
     * GetSelf().PLUGINDATAFOLDER.
     */
    public final File PLUGINDATAFOLDER;
    public final Logger LOGGER;
    public FileConfiguration CONFIG;

    public final ConfigManager CONFIGMANAGER;
    public final BrinelioManager FLYBLOCKMANAGER;
    public final UserInterfaces USERINTERFACES;
    public final BrinelioHelper FLYBLOCKHELPER;
    public final SkullCreator SKULLCREATOR;
    /**
     * A field initializer, so SETTINGS exists before the constructor body runs, where LoadConfig
     * may already call Log, which reads it.
     */
    public final Settings SETTINGS = new Settings();
    public final PermissionChecker PERMISSIONCHECKER;

    protected abstract Main GetSelf();

    public GeneralFunctionsAbstract()
    {
        PLUGINDATAFOLDER = GetDataFolder();
        LOGGER = getLogger();
        CONFIG = LoadConfig();

        // The helpers and managers are built only after CONFIG has been loaded.
        SKULLCREATOR = new SkullCreator(GetSelf());
        FLYBLOCKHELPER = new BrinelioHelper(GetSelf());
        CONFIGMANAGER = new ConfigManager(GetSelf());
        FLYBLOCKMANAGER = new BrinelioManager(GetSelf());
        USERINTERFACES = new UserInterfaces(GetSelf());
        PERMISSIONCHECKER = new PermissionChecker(GetSelf());
    }

    // Reloads the config
    public void ReloadConfig()
    {
        // Reloads the server-side config and then rereads config.yml from disk through LoadConfig,
        // so an empty file is replaced by the defaults here too.
        this.GetSelf().reloadConfig();
        this.CONFIG = LoadConfig();
    }

    // Checks if an amount of items can be added to the inventory
    public boolean CanItemsBeAdded(Inventory inventory, ItemStack item, int amount)
    {
        // get the number of free slots (or items that can be added to slots containing the item in the size of an
        // item stack)
        int availableSlotsInExistingStacks = _getAvailableSlotsInExistingStacks(inventory, item);

        // return true if free slots is stacks are enough, otherwise add empty stacks to count
        if (availableSlotsInExistingStacks >= amount) return true;

        // get the empty slots (without taking into account max stack size)
        int emptySlots = _getEmptySlots(inventory);

        // get the size of an item stack via the config
        int maxStackSize = CONFIGMANAGER.GetMaterial(MaterialKey.BRINELIO).getMaxStackSize();
        // Uses the brinelio material's stack size for every empty slot, not the size of the given
        // item. Example: 5 free in partial stacks, 2 empty slots and a stack size of 64 gives 5 +
        // 128 = 133.
        int availableSpace = availableSlotsInExistingStacks + (maxStackSize * emptySlots);

        return availableSpace >= amount;
    }
    
    // Returns the number of slots in the inventory that contain no item
    private int _getEmptySlots(Inventory inventory)
    {
        ItemStack[] inventoryContent = inventory.getStorageContents();
        int emptySlots = 0;

        for (ItemStack item : inventoryContent)
        {
            if (item == null || item.getType() == Material.AIR) emptySlots++;
        }

        return emptySlots;
    }

    // Gets the number of slots left for adding the item stack to an inventory (should add if the materials are equal)
    private int _getAvailableSlotsInExistingStacks(Inventory inventory, ItemStack item)
    {
        // all() matches by material only, so stacks with the same material are then filtered by
        // name and lore.
        HashMap<Integer, ? extends ItemStack> slotsThatContainItemStack = inventory.all(item.getType());
        int availableSlotsForItem = 0;

        for (Map.Entry<Integer, ? extends ItemStack> entry : slotsThatContainItemStack.entrySet())
        {
            ItemStack itemStack = entry.getValue();

            // continue if this stack is not the same as the item
            if (!_loreAndNameAreEqual(item, itemStack)) continue;

            // otherwise add the amount of remaining slots in this stack of the item
            if (itemStack.getAmount() < itemStack.getMaxStackSize())
            {
                // Example: a stack of 60 with a maximum of 64 adds 4.
                availableSlotsForItem += itemStack.getMaxStackSize() - itemStack.getAmount();
            }
        }

        return availableSlotsForItem;
    }

    // Gets whether the lore and names are equal of two itemstacks
    private boolean _loreAndNameAreEqual(ItemStack item1, ItemStack item2)
    {
        List<String> lore1 = item1.getItemMeta().getLore();
        List<String> lore2 = item2.getItemMeta().getLore();

        String name1 = item1.getItemMeta().getDisplayName();
        String name2 = item2.getItemMeta().getDisplayName();

        // Both lore and display name must match for two stacks to count as the same item.
        boolean loreMatches = Objects.equals(lore1, lore2);
        boolean nameMatches = Objects.equals(name1, name2);

        return loreMatches && nameMatches;
    }

    // Checks if a ConfigurationSection contains a set of keys
    public boolean ContainsRequiredKeys(ConfigurationSection configSection, Set<String> requiredKeys)
    {
        Set<String> keys = configSection.getKeys(false);
        return keys.containsAll(requiredKeys);
    }

    // Nice logging function for colorful log messages
    public void Log(LogLevel logLevel, String message)
    {
        String prefix = "[Brinelio] ";

        // debug messages are only logged in development mode
        if (!GetSelf().SETTINGS.IsDevelopment() && (logLevel == LogLevel.DEBUG)) return;

        ChatColor logColor;

        switch (logLevel)
        {
            case SUCCESS:
                logColor = ChatColor.GREEN;
                prefix += "[SUCCESS] ";
                break;
            case WARNING:
                logColor = ChatColor.YELLOW;
                prefix += "[WARNING] ";
                break;
            case ERROR:
                logColor = ChatColor.RED;
                prefix += "[ERROR] ";
                break;
            case DEBUG:
                logColor = ChatColor.LIGHT_PURPLE;
                prefix += "[DEBUG] ";
                break;
            default:
                logColor = ChatColor.GRAY;
                prefix += "[INFO] ";
                break;
        }

        ConsoleCommandSender console = Bukkit.getServer().getConsoleSender();
        console.sendMessage(logColor + prefix + message);
    }

    // Gets file configuration from File object
    public FileConfiguration GetFileConfiguration(File file)
    {
        // Stays null when loading throws, so callers get null on failure.
        YamlConfiguration configuration = null;

        try
        {
            configuration = YamlConfiguration.loadConfiguration(file);
        }
        catch (Exception e)
        {
            Log(LogLevel.ERROR, "Error getting file configuration from file " + file.getName());
        }

        return configuration;
    }

    // Gets whether a FileConfiguration has any keys
    public boolean FileConfigurationIsEmpty(FileConfiguration config)
    {
        return config.getKeys(true).size() == 0;
    }

    // Loads the configuration
    public FileConfiguration LoadConfig()
    {
        String configName = "config.yml";
        FileConfiguration config = LoadConfigFromFile(configName);

        // A freshly created, empty config.yml from GetFile also lands here, so the first run
        // copies the bundled default.
        if (FileConfigurationIsEmpty(config))
        {
            Log(LogLevel.WARNING, "Config is empty, saving default values and loading these.");
            // true overwrites the existing file with the resource packaged in the plugin.
            saveResource(configName, true);
            config = LoadConfigFromFile(configName);
        }

        return config;
    }

    // Loads the config from the file (of the plugin)
    private FileConfiguration LoadConfigFromFile(String fileName)
    {
        return GetFileConfiguration(GetFile(fileName));
    }

    // Loads a file from the plugin data directory
    public File GetFile(String fileName)
    {
        File file = new File(GetSelf().PLUGINDATAFOLDER, fileName);

        if (!file.exists())
        {
            Log(LogLevel.WARNING, "Could not find " + fileName + " file, creating one now.");

            try
            {
                // A failed creation is only logged; the File is still returned.
                file.createNewFile();
            }
            catch (IOException e)
            {
                Log(LogLevel.WARNING, "Could not create " + fileName + " file!");
            }
        }

        return file;
    }

    // Gets (and creates if necessary) the data folder location
    private File GetDataFolder()
    {
        File dataFolder = GetSelf().getDataFolder();

        // mkdir creates only the last directory, and its result is not checked.
        if (!dataFolder.exists()) dataFolder.mkdir();

        return dataFolder;
    }

    // Gets the correct MetaData entry (for Brinelio)
    public MetadataValue GetMetaDataEntry(List<MetadataValue> metaDataValues)
    {
        for (MetadataValue metaDataValue : metaDataValues)
        {
            // When the owning plugin cannot be read, the name stays "Not found" and this value is
            // skipped.
            String owningPluginName = "Not found";

            try { owningPluginName = Objects.requireNonNull(metaDataValue.getOwningPlugin()).toString(); }
            catch (Exception e){ GetSelf().Log(LogLevel.ERROR, "Error occurred getting owning plugin, please contact developer."); }

            // Case-insensitive match on the owner's string form; the first match wins, and null is
            // returned when none matches.
            if (owningPluginName.toLowerCase().contains("brinelio")) return metaDataValue;
        }

        return null;
    }

    // Gets whether a player is online by name
    public boolean IsPlayerOnlineByName(String playerName)
    {
        // Color codes are stripped so a formatted name still matches the exact player name.
        return Bukkit.getPlayerExact(ChatColor.stripColor(playerName)) != null;
    }

    // Gets whether or not the location of one player is in the X and Z range of another
    public boolean IsInXZRange(Location locOne, Location locTwo, int range)
    {
        int locOneX = locOne.getBlockX();
        int locOneZ = locOne.getBlockZ();

        int locTwoX = locTwo.getBlockX();
        int locTwoZ = locTwo.getBlockZ();

        // The check is an inclusive square on block coordinates, and Y is ignored. Example: x 10
        // with range 5 accepts 5 to 15.
        int xMax = locOneX + range;
        int xMin = locOneX - range;
        int zMax = locOneZ + range;
        int zMin = locOneZ - range;

        return locTwoX <= xMax && locTwoX >= xMin && locTwoZ >= zMin && locTwoZ <= zMax;
    }

    // Enables flying for a player
    public void EnableFlying(Player player)
    {
        // Creative players already fly, so their flight state is left untouched.
        if (player.getGameMode() == GameMode.CREATIVE) return;
        if (!player.getAllowFlight()) player.setAllowFlight(true);
    }

    // Disables flying for a player
    public void DisableFlying(Player player, boolean force, boolean excludeFromFallDamage, MessageType messageType)
    {
        // send message if messageType is not none
        if (messageType != MessageType.None)
        {
            // get the message, based on messageType
            String message = _getMessage(messageType);
            // The message is sent even when flight is not removed below, for creative players or
            // players still in range.
            player.sendMessage(message);
        }

        // don't disable flight if player is in creative mode
        if (player.getGameMode() == GameMode.CREATIVE) return;
        // if disabling is not forced, only disable flight if player is not in range of another active brinelio
        if (!force && _playerIsInRangeOfActiveBrinelio(player)) return;

        // exclude player from fall damage if requested so
        if (excludeFromFallDamage)
        {
            // Registered before flight is removed, so the resulting fall is covered.
            GetSelf().FLYBLOCKMANAGER.TemporaryExcludeFallDamage(player);
            GetSelf().Log(LogLevel.DEBUG, "Player " + player.getName() + " add to no fall damage list for next 10 seconds.");
        }

        // disable flying
        if (player.isFlying()) player.setFlying(false);
        player.setAllowFlight(false);
    }

    // Calls DisableFlying with a player username
    public void DisableFlying(String username, boolean force, boolean excludeFromFallDamage, MessageType messageType)
    {
        //disable flying directly or disable flying at login of the player
        Player player = Bukkit.getPlayerExact(username);
        boolean playerIsOnline = player != null;

        if (!playerIsOnline)
        {
            // For offline players only the message type is queued for login; force and
            // excludeFromFallDamage are not passed on.
            GetSelf().FLYBLOCKMANAGER.AddToDisableFlightOnLogin(username, messageType);
            return;
        }

        DisableFlying(player, force, excludeFromFallDamage, messageType);
    }

    // Gets the message to send to the player when disabling flight
    private String _getMessage(MessageType messageType)
    {
        // Message types not listed below produce an empty message.
        String message = "";

        switch (messageType)
        {
            case Expired:
                message = GetSelf().CONFIGMANAGER.GetMessage("expired");
                break;
            case Destroyed:
                message = GetSelf().CONFIGMANAGER.GetMessage("destroyed");
                break;
            case Cleared:
                message = GetSelf().CONFIGMANAGER.GetMessage("cleared");
                break;
            case Paused:
                message = GetSelf().CONFIGMANAGER.GetMessage("paused");
                break;
        }

        return message;
    }

    // Sends the correct usage message to a player (or console) when they use a brinelio command with wrong usage
    public void SendInvalidCommandUsageMessage(CommandSender sender, String correctUsage)
    {
        String message = GetSelf().CONFIGMANAGER.GetMessage("incorrectCommandUsage");
        // Replaces the %correctUsage% placeholder in the configured text with the given usage.
        message = message.replace("%correctUsage%", correctUsage);

        sender.sendMessage(message);
    }

    // Gets whether a player is in range of active brinelio (own flyblocks and flyblocks that the player is a user of)
    private boolean _playerIsInRangeOfActiveBrinelio(Player player)
    {
        return GetSelf().FLYBLOCKMANAGER.GetActiveFlyblocksAsOwnerOrUser(player).stream().anyMatch(fb -> fb.PlayerIsInRange(player));
    }

    // Returns a named ItemStack
    public ItemStack GetNamedItemStack(ItemStack item, String name)
    {
        ItemMeta meta = item.getItemMeta();

        if (meta == null)
        {
            GetSelf().Log(LogLevel.DEBUG, "No item name added since meta is null");
            return item;
        }

        meta.setDisplayName(name);
        item.setItemMeta(meta);
        return item;
    }

    // Creates a new ItemStack, given the material, and adds a name
    public ItemStack GetNamedItemStack(Material itemMaterial, String name)
    {
        return GetNamedItemStack(new ItemStack(itemMaterial), name);
    }

    // Adds lore to an ItemStack
    public ItemStack AddLoreToItemStack(ItemStack item, String[] lore)
    {
        ItemMeta meta = item.getItemMeta();

        if (meta == null)
        {
            GetSelf().Log(LogLevel.DEBUG, "No item lore added since meta is null");
            return item;
        }

        meta.setLore(Arrays.stream(lore).toList());
        item.setItemMeta(meta);
        return item;
    }

    // Removes an element from an array
    public String[] RemoveElementFromArray(String[] array, String element)
    {
        ArrayList<String> asArrayList = new ArrayList<>(Arrays.asList(array));
        // Removes only the first occurrence; without a match an unchanged copy is returned.
        asArrayList.remove(element);

        return asArrayList.toArray(new String[asArrayList.size()]);
    }

    // Adds an element to an array
    public String[] AddElementToArray(String[] array, String element)
    {
        ArrayList<String> asArrayList = new ArrayList<>(Arrays.asList(array));
        asArrayList.add(element);

        return asArrayList.toArray(new String[asArrayList.size()]);
    }

    // Removes the "no users" element if it is there
    public String[] RemoveNoUsersIfNeeded(String[] users)
    {
        return RemoveElementFromArray(users, GetSelf().CONFIGMANAGER.GetGuiItemName("noUsersLore", true));
    }

    // Adds the "no users" element to the (user)array if it is empty
    public String[] AddNoUsersIfNeeded(String[] users)
    {
        // A single empty string also counts as no users. Example: {""} becomes {"", noUsersLore}.
        if (users.length == 0 || (users.length == 1 && users[0].equals("")))
        {
            users = AddElementToArray(users, GetSelf().CONFIGMANAGER.GetGuiItemName("noUsersLore", true));
        }

        return users;
    }
}
