// Stand-in (see README).
package org.bukkit;

import java.io.File;
import java.util.Arrays;
import java.util.Collection;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.inventory.*;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {
    private static Server _server;

    public static Server getServer() { return _server; }
    public static void setServer(Server server) { _server = server; }
    public static PluginManager getPluginManager() { return _server.getPluginManager(); }
    public static BukkitScheduler getScheduler() { return _server._scheduler; }
    /**
     * Case-sensitive map lookup, unlike Bukkit, whose exact name match ignores case.
     */
    public static Player getPlayerExact(String name) { return _server._players.get(name); }
    public static Collection<? extends Player> getOnlinePlayers() { return _server._players.values(); }
    public static OfflinePlayer getOfflinePlayer(String name) { return () -> name; }
    public static World getWorld(String name) { return _server._worlds.get(name); }
    public static File getWorldContainer() { return _server._worldContainer; }
    /**
     * Takes any size, where Bukkit requires a multiple of 9 from 9 to 54.
     */
    public static Inventory createInventory(InventoryHolder owner, int size, String title) { return new Inventory(owner, size, title); }

    public static boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.trim().split(" +");
        PluginCommand command = _server.getPluginCommand(words[0]);
        if (command == null) { sender.sendMessage("Unknown command. Type \"/help\" for help."); return false; }
        return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }
}
