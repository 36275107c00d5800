// Stand-in for Bukkit (see README).
package org.bukkit.inventory;

public interface InventoryHolder {
    Inventory getInventory();
}
