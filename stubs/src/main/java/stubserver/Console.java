// Stand-in for a Bukkit server and its console (see README): loads Brinelio and reads verbs from standard input.
package stubserver;

import java.io.*;
import java.nio.file.Files;
import java.util.*;
import java.util.logging.Logger;
import me.clip.placeholderapi.PlaceholderAPI;
import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.economy.EconomyResponse;
import org.bukkit.*;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.block.*;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.*;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;

public class Console {
    // A plug-in that is only there to be found by name
    private record StandIn(String name) implements Plugin {
        public String getName() { return name; }
        public PluginDescriptionFile getDescription() { return new PluginDescriptionFile(name, "1.0", name); }
        public Logger getLogger() { return Logger.getLogger(name); }
        public boolean isEnabled() { return true; }
    }

    // The stand-in economy of Vault: balances in memory
    private static class Bank extends HashMap<String, Double> implements Economy {
        public boolean has(OfflinePlayer player, double amount) { return getOrDefault(player.getName(), 0.0) >= amount; }

        public EconomyResponse withdrawPlayer(OfflinePlayer player, double amount) {
            if (!has(player, amount)) return new EconomyResponse(0, getOrDefault(player.getName(), 0.0), EconomyResponse.ResponseType.FAILURE, "Insufficient funds");
            return new EconomyResponse(amount, merge(player.getName(), -amount, Double::sum), EconomyResponse.ResponseType.SUCCESS, null);
        }
    }

    private final PrintStream _out;
    private final Server _server;
    private final Scheduler _scheduler = new Scheduler();
    private final PluginManager _pluginManager;
    private final Bank _bank = new Bank();
    private final Map<String, Player> _players = new HashMap<>();
    private JavaPlugin _brinelio;

    // Makes the server in the given folder, adds the named stand-in plug-ins and loads Brinelio
    public Console(File root, PrintStream out, String... standIns) throws IOException, ReflectiveOperationException {
        _out = out;
        _server = new Server(root, out, _scheduler, "world", "world_nether");
        Bukkit.setServer(_server);
        _pluginManager = _server.getPluginManager();
        File bStatsConfig = new File(root, "plugins/bStats/config.yml");
        if (!bStatsConfig.exists()) {
            bStatsConfig.getParentFile().mkdirs();
            Files.writeString(bStatsConfig.toPath(), "enabled: false\n");
        }
        PlaceholderAPI.EXPANSIONS.clear();
        for (String name : standIns) {
            StandIn plugin = new StandIn(name);
            _pluginManager.addPlugin(plugin);
            if (name.equals("Vault")) _server.getServicesManager().register(Economy.class, _bank, plugin, ServicePriority.Normal);
        }
        _loadBrinelio();
    }

    private void _loadBrinelio() throws ReflectiveOperationException {
        PluginDescriptionFile description = new PluginDescriptionFile(Console.class.getClassLoader().getResourceAsStream("plugin.yml"));
        _brinelio = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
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

    // Carries out one verb; false once the server stops
    public boolean Run(String line) {
        String[] words = line.trim().split(" +");
        Player player = words.length > 1 ? _server.getPlayerExact(words[1]) : null;
        String rest = words.length > 2 ? line.trim().split(" +", 3)[2] : "";
        try {
            switch (words[0]) {
                case "join" -> {
                    Player joined = _players.computeIfAbsent(words[1], name -> new Player(name, new Location(_server.getWorld("world"), 0.5, 64, 0.5)));
                    _server.setOnline(joined, true);
                    _pluginManager.callEvent(new PlayerJoinEvent(joined));
                }
                case "quit" -> _server.setOnline(player, false);
                case "perm" -> player.addPermission(words[2]);
                case "money" -> _bank.put(words[1], Double.parseDouble(words[2]));
                case "cmd" -> Bukkit.dispatchCommand(words[1].equals("console") ? _server.getConsoleSender() : player, rest);
                case "place" -> _place(player, _block(player.getWorld(), words, 2));
                case "break" -> _break(player, _block(player.getWorld(), words, 2));
                case "rightclick" -> _pluginManager.callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, _block(player.getWorld(), words, 2)));
                case "click" -> _click(player, Integer.parseInt(words[2]));
                case "chat" -> {
                    if (player.isConversing()) player.acceptConversationInput(rest); else _out.println("<" + player.getName() + "> " + rest);
                }
                case "move" -> player.teleport(new Location(_server.getWorld(words.length > 5 ? words[5] : player.getWorld().getName()),
                        Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4])));
                case "fall" -> {
                    EntityDamageEvent event = new EntityDamageEvent(player, EntityDamageEvent.DamageCause.FALL);
                    _pluginManager.callEvent(event);
                    _out.println(player.getName() + (event.isCancelled() ? " takes no fall damage" : " takes fall damage"));
                }
                case "explode" -> _explode(_block(_server.getWorld("world"), words, 1));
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

    private Block _block(World world, String[] words, int first) {
        return world.getBlockAt(Integer.parseInt(words[first]), Integer.parseInt(words[first + 1]), Integer.parseInt(words[first + 2]));
    }

    // Places the item in the player's first slot
    private void _place(Player player, Block block) {
        ItemStack item = player.getInventory().getItem(0);
        if (item == null || block.getType() != Material.AIR) { _out.println("Nothing placed: empty first slot or no air there"); return; }
        block.setType(item.getType());
        BlockPlaceEvent event = new BlockPlaceEvent(block, item, player);
        _pluginManager.callEvent(event);
        if (event.isCancelled()) { block.setType(Material.AIR); _out.println("Placing cancelled"); return; }
        item.setAmount(item.getAmount() - 1);
        if (item.getAmount() == 0) player.getInventory().setItem(0, null);
        _out.println("Placed " + item.getType() + " at " + block.getLocation());
    }

    private void _break(Player player, Block block) {
        Material type = block.getType();
        BlockBreakEvent event = new BlockBreakEvent(block, player);
        _pluginManager.callEvent(event);
        if (event.isCancelled()) { _out.println("Breaking cancelled"); return; }
        block.setType(Material.AIR);
        _out.println("Broke " + type + (event.isDropItems() ? ", it drops" : ", no drop"));
    }

    // A click in the open inventory; unless cancelled, the clicked item moves to the player's inventory
    private void _click(Player player, int slot) {
        InventoryView view = player.getOpenInventory();
        if (view == null) { _out.println(player.getName() + " has no open inventory"); return; }
        InventoryClickEvent event = new InventoryClickEvent(view, player, slot);
        _pluginManager.callEvent(event);
        ItemStack item = view.getItem(slot);
        if (event.isCancelled() || item == null || slot >= view.getTopInventory().getSize()) return;
        view.getTopInventory().setItem(slot, null);
        player.getInventory().addItem(item);
    }

    // Every non-air block within one block of the centre
    private void _explode(Block centre) {
        List<Block> blocks = new ArrayList<>();
        Location location = centre.getLocation();
        for (int x = -1; x <= 1; x++) for (int y = -1; y <= 1; y++) for (int z = -1; z <= 1; z++) {
            Block block = centre.getWorld().getBlockAt(location.getBlockX() + x, location.getBlockY() + y, location.getBlockZ() + z);
            if (block.getType() != Material.AIR) blocks.add(block);
        }
        EntityExplodeEvent event = new EntityExplodeEvent(blocks);
        _pluginManager.callEvent(event);
        if (event.isCancelled()) return;
        blocks.forEach(block -> block.setType(Material.AIR));
        _out.println("Explosion removed " + blocks.size() + " blocks");
    }

    private void _show(Player player) {
        _out.println(player.getName() + " at " + player.getLocation() + ", allowFlight " + player.getAllowFlight() + ", flying " + player.isFlying()
                + (_pluginManager.getPlugin("Vault") == null ? "" : ", balance " + _bank.getOrDefault(player.getName(), 0.0)));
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
