// Stand-in (see README).
package org.bukkit;

import java.util.*;
import org.bukkit.block.Block;

// A flat world: stone below y 64, air above, as blocks are first looked at
public class World {
    private final String _name;
    private final Map<List<Integer>, Block> _blocks = new HashMap<>();

    public World(String name) { _name = name; }

    public String getName() { return _name; }
    public Block getBlockAt(Location location) { return getBlockAt(location.getBlockX(), location.getBlockY(), location.getBlockZ()); }
    public Block getBlockAt(int x, int y, int z) {
        return _blocks.computeIfAbsent(List.of(x, y, z), k -> new Block(this, x, y, z, y < 64 ? Material.STONE : Material.AIR));
    }
}
