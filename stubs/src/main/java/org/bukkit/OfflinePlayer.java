// Stand-in for Bukkit (see README).
package org.bukkit;

public interface OfflinePlayer {
    String getName();
}
