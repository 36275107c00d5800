// Stand-in (see README).
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.inventory.*;

/**
 * Bukkit's also gives the click type, action, slot type and cursor.
 */
public class InventoryClickEvent extends Event implements Cancellable {
    private final InventoryView _view;
    private final HumanEntity _whoClicked;
    private final int _rawSlot;

    public InventoryClickEvent(InventoryView view, HumanEntity whoClicked, int rawSlot) { _view = view; _whoClicked = whoClicked; _rawSlot = rawSlot; }

    public InventoryView getView() { return _view; }
    public HumanEntity getWhoClicked() { return _whoClicked; }
    public Inventory getInventory() { return _view.getTopInventory(); }
    public int getRawSlot() { return _rawSlot; }
    public ItemStack getCurrentItem() { return _view.getItem(_rawSlot); }
}
