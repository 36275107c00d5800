// Stand-in (see README).
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.inventory.ItemStack;

/**
 * Bukkit's also has the replaced state, the placed-against block, the hand and canBuild.
 */
public class BlockPlaceEvent extends Event implements Cancellable {
    private final Block _placedBlock;
    private final ItemStack _itemInHand;
    private final Player _player;

    public BlockPlaceEvent(Block placedBlock, ItemStack itemInHand, Player player) { _placedBlock = placedBlock; _itemInHand = itemInHand; _player = player; }

    public Block getBlockPlaced() { return _placedBlock; }
    public ItemStack getItemInHand() { return _itemInHand; }
    public Player getPlayer() { return _player; }
}
