// Stand-in (see README).
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class ItemStack {
    private final Material _type;
    private int _amount;
    private ItemMeta _meta;

    public ItemStack(Material type) { _type = type; _amount = 1; _meta = type == Material.PLAYER_HEAD ? new SkullMeta() : new ItemMeta(); }

    public Material getType() { return _type; }
    public int getAmount() { return _amount; }
    public void setAmount(int amount) { _amount = amount; }
    public int getMaxStackSize() { return _type.getMaxStackSize(); }
    /**
     * A meta is returned even for AIR, where Bukkit's getItemMeta gives null.
     */
    public ItemMeta getItemMeta() { return _meta.clone(); }
    public boolean setItemMeta(ItemMeta itemMeta) { _meta = itemMeta.clone(); return true; }
    public boolean isSimilar(ItemStack stack) { return stack != null && stack._type == _type && stack._meta.equals(_meta); }

    @Override
    public ItemStack clone() {
        ItemStack stack = new ItemStack(_type);
        stack._amount = _amount;
        stack._meta = _meta.clone();
        return stack;
    }

    @Override
    public String toString() { return _type + " x" + _amount + _meta; }
}
