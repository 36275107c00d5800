// Stand-in for a Bukkit server and its console (see README): loads Brinelio and reads verbs from standard input.
package stubserver;

import java.io.*;
import java.nio.file.Files;
import java.util.*;
import java.util.logging.Logger;
import me.clip.placeholderapi.PlaceholderAPI;
import net.milkbowl.vault.economy.*;
import org.bukkit.*;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.*;
import org.bukkit.event.entity.*;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.*;
import org.bukkit.inventory.*;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.*;

public class Console {
    // A plug-in that is only there to be found by name
    private record StandIn(String getName) implements Plugin {
        public PluginDescriptionFile getDescription() { return new PluginDescriptionFile(getName, "1.0", getName); }
        public Logger getLogger() { return Logger.getLogger(getName); }
    }

    // Vault's economy: balances in memory
    private static class Bank extends HashMap<String, Double> implements Economy {
        public boolean has(OfflinePlayer player, double amount) { return getOrDefault(player.getName(), 0.0) >= amount; }

        public EconomyResponse withdrawPlayer(OfflinePlayer player, double amount) {
            if (!has(player, amount)) return new EconomyResponse(0, getOrDefault(player.getName(), 0.0), EconomyResponse.ResponseType.FAILURE, "Insufficient funds");
            return new EconomyResponse(amount, merge(player.getName(), -amount, Double::sum), EconomyResponse.ResponseType.SUCCESS, null);
        }
    }

    // Tasks run on the console's ticks, asynchronous ones on a thread of their own
    static class Scheduler implements BukkitScheduler {
        private record Task(Plugin plugin, Runnable runnable, long period, long[] nextTick) implements BukkitTask {}

        private final List<Task> _tasks = new ArrayList<>();
        private long _currentTick;

        public BukkitTask runTask(Plugin plugin, Runnable task) { return runTaskTimer(plugin, task, 0, -1); }
        public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) { return runTaskTimer(plugin, task, delay, -1); }

        /**
         * A period of zero gives a one-shot task here, while Bukkit turns it into a period of one
         * tick.
         */
        public BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) {
            Task scheduled = new Task(plugin, task, period, new long[]{_currentTick + Math.max(1, delay)});
            _tasks.add(scheduled);
            return scheduled;
        }

        /**
         * Each call starts a new thread instead of using a pool, and the returned task is never
         * added to the task list, so cancelTasks cannot stop it, unlike Bukkit.
         */
        public BukkitTask runTaskAsynchronously(Plugin plugin, Runnable task) {
            new Thread(task).start();
            return new Task(plugin, task, -1, new long[1]);
        }

        public void cancelTasks(Plugin plugin) { _tasks.removeIf(task -> task.plugin().equals(plugin)); }

            public void Tick(int ticks) {
            for (int i = 0; i < ticks; i++) {
                _currentTick++;
                for (Task task : new ArrayList<>(_tasks)) {
                    if (task.nextTick()[0] != _currentTick || !_tasks.contains(task)) continue;
                    if (task.period() > 0) task.nextTick()[0] += task.period(); else _tasks.remove(task);
                    task.runnable().run();
                }
            }
        }
    }

    private final PrintStream _out;
    private final Server _server;
    private final Scheduler _scheduler = new Scheduler();
    private final PluginManager _pluginManager;
    private final Bank _bank = new Bank();
    private final Map<String, Player> _players = new HashMap<>();
    private JavaPlugin _brinelio;

    public Console(File root, PrintStream out, String... standIns) throws IOException, ReflectiveOperationException {
        _out = out;
        _server = new Server(root, out, _scheduler, "world", "world_nether");
        Bukkit.setServer(_server);
        _pluginManager = _server.getPluginManager();
        File bStatsConfig = new File(root, "plugins/bStats/config.yml");
        bStatsConfig.getParentFile().mkdirs();
        if (!bStatsConfig.exists()) Files.writeString(bStatsConfig.toPath(), "enabled: false\n");
        PlaceholderAPI.EXPANSIONS.clear();
        for (String name : standIns) {
            _pluginManager.addPlugin(new StandIn(name));
            if (name.equals("Vault")) _server.getServicesManager().register(Economy.class, _bank, new StandIn(name), ServicePriority.Normal);
        }
        _loadBrinelio();
    }

    private void _loadBrinelio() throws ReflectiveOperationException {
        String main = new PluginDescriptionFile(Console.class.getClassLoader().getResourceAsStream("plugin.yml")).getMain();
        _brinelio = (JavaPlugin) Class.forName(main).getDeclaredConstructor().newInstance();
        _pluginManager.addPlugin(_brinelio);
        _brinelio.onLoad();
        _pluginManager.enablePlugin(_brinelio);
    }

    public static void main(String[] args) throws Exception {
        Console console = new Console(new File("."), System.out, args);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        do line = in.readLine(); while (console.Run(line == null ? "stop" : line));
    }

    public boolean Run(String line) {
        String[] words = line.trim().split(" +");
        String rest = words.length > 2 ? line.trim().split(" +", 3)[2] : "";
        Player player = words.length > 1 ? Bukkit.getPlayerExact(words[1]) : null;
        try {
            switch (words[0]) {
                case "join" -> {
                    player = _players.computeIfAbsent(words[1], name -> new Player(name, new Location(Bukkit.getWorld("world"), 0.5, 64, 0.5)));
                    _server.setOnline(player, true);
                    _call(new PlayerJoinEvent(player));
                }
                // No PlayerQuitEvent is fired here, while a Bukkit server fires one when a player
                // leaves.
                case "quit" -> _server.setOnline(player, false);
                case "perm" -> player.addPermission(words[2]);
                case "money" -> _bank.put(words[1], Double.parseDouble(words[2]));
                case "cmd" -> Bukkit.dispatchCommand(words[1].equals("console") ? _server.getConsoleSender() : player, rest);
                case "place" -> _place(player, _block(player.getWorld(), words));
                case "break" -> {
                    Block block = _block(player.getWorld(), words);
                    Material type = block.getType();
                    // No items are dropped here, only reported in the message, while Bukkit drops
                    // them into the world.
                    if (_call(new BlockBreakEvent(block, player)) instanceof BlockBreakEvent event && !event.isCancelled()) {
                        block.setType(Material.AIR);
                        _out.println("Broke " + type + (event.isDropItems() ? ", it drops" : ", no drop"));
                    }
                }
                case "rightclick" -> _call(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, _block(player.getWorld(), words)));
                case "click" -> _click(player, Integer.parseInt(words[2]));
                case "chat" -> player.acceptConversationInput(rest);
                case "move" -> player.teleport(new Location(Bukkit.getWorld(words.length > 5 ? words[5] : player.getWorld().getName()),
                        Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4])));
                case "fall" -> _out.println(player.getName() + (_call(new EntityDamageEvent(player, EntityDamageEvent.DamageCause.FALL)).isCancelled() ? " takes no" : " takes") + " fall damage");
                case "explode" -> _explode(_block(Bukkit.getWorld("world"), words));
                case "tick" -> _scheduler.Tick(Integer.parseInt(words[1]));
                case "show" -> _show(player);
                case "papi" -> _out.println(PlaceholderAPI.setPlaceholders(player, rest));
                case "restart" -> {
                    _pluginManager.disablePlugin(_brinelio);
                    _loadBrinelio();
                }
                case "stop" -> {
                    _pluginManager.disablePlugin(_brinelio);
                    return false;
                }
                default -> _out.println("Unknown verb: " + words[0]);
            }
        } catch (NullPointerException | IndexOutOfBoundsException | IllegalArgumentException | ReflectiveOperationException e) {
            _out.println("Cannot run '" + line + "': " + e);
        }
        return true;
    }

    private Block _block(World world, String[] words) {
        int n = words.length;
        return world.getBlockAt(Integer.parseInt(words[n - 3]), Integer.parseInt(words[n - 2]), Integer.parseInt(words[n - 1]));
    }

    private Event _call(Event event) {
        _pluginManager.callEvent(event);
        if (event.isCancelled()) _out.println(event.getClass().getSimpleName() + " cancelled");
        return event;
    }

    private void _place(Player player, Block block) {
        ItemStack item = player.getInventory().getItem(0);
        if (item == null || block.getType() != Material.AIR) throw new IllegalArgumentException("empty first slot or no air there");
        block.setType(item.getType());
        if (_call(new BlockPlaceEvent(block, item, player)).isCancelled()) { block.setType(Material.AIR); return; }
        item.setAmount(item.getAmount() - 1);
        if (item.getAmount() == 0) player.getInventory().setItem(0, null);
        _out.println("Placed " + item.getType() + " at " + block.getLocation());
    }

    // Unless cancelled, the item moves to the player
    private void _click(Player player, int slot) {
        InventoryView view = player.getOpenInventory();
        ItemStack item = view.getItem(slot);
        // A click in Bukkit puts the item on the cursor, but here it goes straight into the
        // player's inventory, and clicks in the bottom inventory move nothing.
        if (_call(new InventoryClickEvent(view, player, slot)).isCancelled() || item == null || slot >= view.getTopInventory().getSize()) return;
        view.getTopInventory().setItem(slot, null);
        player.getInventory().addItem(item);
    }

    private void _explode(Block centre) {
        List<Block> blocks = new ArrayList<>();
        Location location = centre.getLocation();
        for (int x = -1; x <= 1; x++) for (int y = -1; y <= 1; y++) for (int z = -1; z <= 1; z++) {
            Block block = centre.getWorld().getBlockAt(location.getBlockX() + x, location.getBlockY() + y, location.getBlockZ() + z);
            if (block.getType() != Material.AIR) blocks.add(block);
        }
        if (_call(new EntityExplodeEvent(blocks)).isCancelled()) return;
        blocks.forEach(block -> block.setType(Material.AIR));
        _out.println("Explosion removed " + blocks.size() + " blocks");
    }

    private void _show(Player player) {
        _out.println(player.getName() + " at " + player.getLocation() + ", allowFlight " + player.getAllowFlight() + ", flying " + player.isFlying() + ", balance " + _bank.getOrDefault(player.getName(), 0.0));
        _showInventory("inventory", player.getInventory());
        InventoryView view = player.getOpenInventory();
        if (view != null) _showInventory("open " + view.getTitle(), view.getTopInventory());
    }

    private void _showInventory(String name, Inventory inventory) {
        _out.println(ChatColor.stripColor(name) + ":");
        for (int slot = 0; slot < inventory.getSize(); slot++)
            if (inventory.getItem(slot) != null) _out.println("  " + slot + ": " + ChatColor.stripColor(inventory.getItem(slot).toString()));
    }
}
