// Stand-in (see README).
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

/**
 * Lacks Bukkit's join message.
 */
public class PlayerJoinEvent extends Event {
    private final Player _player;

    public PlayerJoinEvent(Player player) { _player = player; }

    public Player getPlayer() { return _player; }
}
