// Stand-in for Bukkit (see README).
package org.bukkit.scheduler;

public interface BukkitTask {}
