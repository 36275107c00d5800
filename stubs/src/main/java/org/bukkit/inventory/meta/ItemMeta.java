// Stand-in (see README).
package org.bukkit.inventory.meta;

import java.util.*;

/**
 * A concrete class here, while in Bukkit ItemMeta is an interface whose instances come from the
 * item factory.
 */
public class ItemMeta implements Cloneable {
    private String _displayName;
    private List<String> _lore;

    public String getDisplayName() { return _displayName; }
    public void setDisplayName(String name) { _displayName = name; }
    public List<String> getLore() { return _lore == null ? null : new ArrayList<>(_lore); }
    public void setLore(List<String> lore) { _lore = lore == null ? null : new ArrayList<>(lore); }

    @Override
    public ItemMeta clone() {
        try { return (ItemMeta) super.clone(); }
        catch (CloneNotSupportedException e) { throw new AssertionError(e); }
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ItemMeta meta && meta.getClass() == getClass() && Objects.equals(meta._displayName, _displayName)
                && Objects.equals(meta._lore, _lore) && Objects.equals(meta.toString(), toString());
    }

    @Override
    public String toString() { return (_displayName == null ? "" : " '" + _displayName + "'") + (_lore == null ? "" : " " + _lore); }
}
