// Stand-in (see README).
package org.bukkit;

import java.io.File;
import java.io.PrintStream;
import java.util.*;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {
    final File _worldContainer;
    final PrintStream _out;
    final BukkitScheduler _scheduler;
    final Map<String, World> _worlds = new HashMap<>();
    final Map<String, Player> _players = new LinkedHashMap<>();
    private final PluginManager _pluginManager = new PluginManager();
    private final ServicesManager _servicesManager = new ServicesManager();
    private final Map<String, PluginCommand> _commands = new HashMap<>();
    private final ConsoleCommandSender _console = new ConsoleCommandSender() {
        // Strips colour codes before printing, where a real console shows them.
        public void sendMessage(String message) { _out.println(ChatColor.stripColor(message)); }
        public String getName() { return "CONSOLE"; }
        public boolean hasPermission(String name) { return true; }
    };

    public Server(File worldContainer, PrintStream out, BukkitScheduler scheduler, String... worlds) {
        _worldContainer = worldContainer;
        _out = out;
        _scheduler = scheduler;
        for (String world : worlds) _worlds.put(world, new World(world));
    }

    public PrintStream getOut() { return _out; }
    public PluginManager getPluginManager() { return _pluginManager; }
    public ServicesManager getServicesManager() { return _servicesManager; }
    public ConsoleCommandSender getConsoleSender() { return _console; }

    public void setOnline(Player player, boolean online) {
        if (online) _players.put(player.getName(), player); else _players.remove(player.getName());
    }

    public PluginCommand getPluginCommand(String name) {
        // Builds commands from plugin descriptions on first lookup and caches them, where Bukkit
        // registers them as plugins load.
        return _commands.computeIfAbsent(name, n -> Arrays.stream(_pluginManager.getPlugins())
                .filter(p -> p.getDescription().getCommands().containsKey(n)).findFirst().map(p -> new PluginCommand(n, p)).orElse(null));
    }
}
