// Stand-in (see README).
package org.bukkit.inventory.meta;

import org.bukkit.OfflinePlayer;

/**
 * An interface in Bukkit, a class here.
 */
public class SkullMeta extends ItemMeta {
    private OfflinePlayer _owningPlayer;

    public boolean setOwningPlayer(OfflinePlayer owner) { _owningPlayer = owner; return true; }

    @Override
    public String toString() { return super.toString() + (_owningPlayer == null ? "" : " head of " + _owningPlayer.getName()); }
}
