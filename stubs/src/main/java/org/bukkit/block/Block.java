// Stand-in (see README).
package org.bukkit.block;

import java.util.*;
import org.bukkit.*;
import org.bukkit.metadata.MetadataValue;
import org.bukkit.plugin.Plugin;

public class Block {
    private final World _world;
    private final int _x, _y, _z;
    private Material _type;
    private final Map<String, Map<Plugin, MetadataValue>> _metadata = new LinkedHashMap<>();

    public Block(World world, int x, int y, int z, Material type) { _world = world; _x = x; _y = y; _z = z; _type = type; }

    public World getWorld() { return _world; }
    public Location getLocation() { return new Location(_world, _x, _y, _z); }
    public Material getType() { return _type; }
    /**
     * Only stores the material, without the physics updates Bukkit applies.
     */
    public void setType(Material type) { _type = type; }
    public List<MetadataValue> getMetadata(String key) { return new ArrayList<>(_metadata.getOrDefault(key, Map.of()).values()); }
    public void setMetadata(String key, MetadataValue value) { _metadata.computeIfAbsent(key, k -> new LinkedHashMap<>()).put(value.getOwningPlugin(), value); }
    public void removeMetadata(String key, Plugin owningPlugin) { _metadata.getOrDefault(key, new LinkedHashMap<>()).remove(owningPlugin); }
}
