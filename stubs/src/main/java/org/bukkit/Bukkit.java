// Stand-in for Bukkit (see README).
package org.bukkit;

import java.io.File;
import java.util.Collection;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {
    private static Server _server;

    public static Server getServer() { return _server; }
    public static void setServer(Server server) { _server = server; }
    public static PluginManager getPluginManager() { return _server.getPluginManager(); }
    public static BukkitScheduler getScheduler() { return _server.getScheduler(); }
    public static Player getPlayerExact(String name) { return _server.getPlayerExact(name); }
    public static Collection<? extends Player> getOnlinePlayers() { return _server.getOnlinePlayers(); }
    public static OfflinePlayer getOfflinePlayer(String name) { return _server.getOfflinePlayer(name); }
    public static World getWorld(String name) { return _server.getWorld(name); }
    public static File getWorldContainer() { return _server.getWorldContainer(); }
    public static Inventory createInventory(InventoryHolder owner, int size, String title) { return new Inventory(owner, size, title); }
    public static boolean dispatchCommand(CommandSender sender, String commandLine) { return _server.dispatchCommand(sender, commandLine); }
}
