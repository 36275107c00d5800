// Stand-in (see README).
package org.bukkit.inventory;

public class InventoryView {
    private final Inventory _top, _bottom;
    private final String _title;

    public InventoryView(Inventory top, Inventory bottom, String title) { _top = top; _bottom = bottom; _title = title; }

    public Inventory getTopInventory() { return _top; }
    public String getTitle() { return _title; }

    public ItemStack getItem(int slot) {
        if (slot < 0) return null;
        // Bottom slots are offset directly here, while Bukkit remaps the player's hotbar and main
        // rows.
        return slot < _top.getSize() ? _top.getItem(slot) : _bottom.getItem(slot - _top.getSize());
    }
}
