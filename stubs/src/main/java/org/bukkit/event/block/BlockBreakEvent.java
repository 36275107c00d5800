// Stand-in (see README).
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

/**
 * Lacks the experience drop of Bukkit's BlockExpEvent parent.
 */
public class BlockBreakEvent extends Event implements Cancellable {
    private final Block _block;
    private final Player _player;
    private boolean _dropItems = true;

    public BlockBreakEvent(Block block, Player player) { _block = block; _player = player; }

    public Block getBlock() { return _block; }
    public Player getPlayer() { return _player; }
    public boolean isDropItems() { return _dropItems; }
    public void setDropItems(boolean dropItems) { _dropItems = dropItems; }
}
