// Stand-in (see README).
package org.bukkit.event.player;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;

/**
 * Lacks Bukkit's item, block face and hand.
 */
public class PlayerInteractEvent extends Event implements Cancellable {
    private final Player _player;
    private final Action _action;
    private final Block _clickedBlock;

    public PlayerInteractEvent(Player who, Action action, Block clickedBlock) { _player = who; _action = action; _clickedBlock = clickedBlock; }

    public Player getPlayer() { return _player; }
    public Action getAction() { return _action; }
    public Block getClickedBlock() { return _clickedBlock; }
}
