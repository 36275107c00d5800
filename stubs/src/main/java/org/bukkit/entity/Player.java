// Stand-in (see README).
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;
import org.bukkit.*;
import org.bukkit.command.CommandSender;
import org.bukkit.conversations.Conversable;
import org.bukkit.conversations.Conversation;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.permissions.Permission;

public class Player extends HumanEntity implements CommandSender, OfflinePlayer, Conversable {
    private final String _name;
    private final Set<String> _permissions = new HashSet<>();
    private final Inventory _inventory = new Inventory(null, 36, "Inventory");
    private Location _location;
    private boolean _allowFlight, _flying;
    private InventoryView _openInventory;
    private Conversation _conversation;

    public Player(String name, Location location) { _name = name; _location = location; }

    public String getName() { return _name; }
    /**
     * Prints to the server output with a '[to name]' prefix and colours stripped, instead of
     * sending to a client.
     */
    public void sendMessage(String message) { Bukkit.getServer().getOut().println("[to " + _name + "] " + ChatColor.stripColor(message)); }
    public void sendRawMessage(String message) { sendMessage(message); }
    /**
     * Only names added with addPermission count; Bukkit also counts permission defaults and
     * operator status.
     */
    public boolean hasPermission(String name) { return _permissions.contains(name); }
    public boolean hasPermission(Permission permission) { return hasPermission(permission.getName()); }
    public void addPermission(String name) { _permissions.add(name); }
    public GameMode getGameMode() { return GameMode.SURVIVAL; }
    public Location getLocation() { return _location; }
    public World getWorld() { return _location.getWorld(); }
    public boolean teleport(Location location) { _location = location; return true; }
    public boolean getAllowFlight() { return _allowFlight; }
    public void setAllowFlight(boolean flight) { _allowFlight = flight; _flying &= flight; }
    public boolean isFlying() { return _flying; }
    /**
     * Quietly drops true when flight is not allowed, where Bukkit throws.
     */
    public void setFlying(boolean value) { _flying = value && _allowFlight; }
    public Inventory getInventory() { return _inventory; }
    public InventoryView getOpenInventory() { return _openInventory; }
    public InventoryView openInventory(Inventory inventory) { return _openInventory = new InventoryView(inventory, _inventory, inventory.getTitle()); }
    public void closeInventory() { _openInventory = null; }
    public boolean isConversing() { return _conversation != null; }
    public void acceptConversationInput(String input) { _conversation.acceptInput(input); }
    public boolean beginConversation(Conversation conversation) { _conversation = conversation; return true; }
    public void abandonConversation(Conversation conversation) { _conversation = null; }
}
