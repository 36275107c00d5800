// Stand-in (see README).
package org.bukkit.event.entity;

import java.util.List;
import org.bukkit.block.Block;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

/**
 * Unlike Bukkit, this has no entity, location or yield.
 */
public class EntityExplodeEvent extends Event implements Cancellable {
    private final List<Block> _blocks;

    public EntityExplodeEvent(List<Block> blocks) { _blocks = blocks; }

    public List<Block> blockList() { return _blocks; }
}
