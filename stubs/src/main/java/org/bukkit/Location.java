// Stand-in (see README).
package org.bukkit;

import org.bukkit.block.Block;

public class Location {
    private final World _world;
    private final double _x, _y, _z;

    public Location(World world, double x, double y, double z) { _world = world; _x = x; _y = y; _z = z; }

    public World getWorld() { return _world; }
    public int getBlockX() { return (int) Math.floor(_x); }
    public int getBlockY() { return (int) Math.floor(_y); }
    public int getBlockZ() { return (int) Math.floor(_z); }
    public Block getBlock() { return _world.getBlockAt(this); }

    /**
     * Bukkit's toString labels each field and adds pitch and yaw.
     */
    @Override
    public String toString() { return _world.getName() + " " + _x + " " + _y + " " + _z; }
}
