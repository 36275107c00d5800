// Stand-in (see README).
package org.bukkit.inventory;

import java.util.HashMap;
import org.bukkit.Material;

/**
 * A class here, while Bukkit's Inventory is an interface.
 */
public class Inventory {
    private final InventoryHolder _holder;
    private final ItemStack[] _contents;
    private final String _title;

    public Inventory(InventoryHolder holder, int size, String title) { _holder = holder; _contents = new ItemStack[size]; _title = title; }

    public InventoryHolder getHolder() { return _holder; }
    public String getTitle() { return _title; }
    public int getSize() { return _contents.length; }
    public ItemStack getItem(int index) { return _contents[index]; }
    public void setItem(int index, ItemStack item) { _contents[index] = item == null ? null : item.clone(); }
    public ItemStack[] getContents() { return _contents.clone(); }
    /**
     * Always the same as getContents here, while for player inventories Bukkit leaves out the
     * armor and offhand slots.
     */
    public ItemStack[] getStorageContents() { return getContents(); }

    public HashMap<Integer, ItemStack> all(Material material) {
        HashMap<Integer, ItemStack> slots = new HashMap<>();
        for (int i = 0; i < _contents.length; i++) if (_contents[i] != null && _contents[i].getType() == material) slots.put(i, _contents[i]);
        return slots;
    }

    // As a server does, what is left after partial stacks is set on the given stack
    public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
        HashMap<Integer, ItemStack> leftover = new HashMap<>();
        for (int i = 0; i < items.length; i++) {
            int amount = items[i].getAmount();
            for (int pass = 0; pass < 2 && amount > 0; pass++) for (int slot = 0; slot < _contents.length && amount > 0; slot++) {
                ItemStack stack = _contents[slot];
                if (pass == 0 ? stack == null || !stack.isSimilar(items[i]) : stack != null) continue;
                if (stack == null) { items[i].setAmount(amount); stack = _contents[slot] = items[i].clone(); stack.setAmount(0); }
                int added = Math.min(amount, stack.getMaxStackSize() - stack.getAmount());
                stack.setAmount(stack.getAmount() + added);
                amount -= added;
            }
            if (amount > 0) { ItemStack rest = items[i].clone(); rest.setAmount(amount); leftover.put(i, rest); }
        }
        return leftover;
    }
}
