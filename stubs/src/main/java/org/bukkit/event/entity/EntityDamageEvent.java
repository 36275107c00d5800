// Stand-in (see README).
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

/**
 * Unlike Bukkit, this has only the FALL cause and no damage amount.
 */
public class EntityDamageEvent extends Event implements Cancellable {
    public enum DamageCause { FALL }

    private final Entity _damagee;
    private final DamageCause _cause;

    public EntityDamageEvent(Entity damagee, DamageCause cause) { _damagee = damagee; _cause = cause; }

    public Entity getEntity() { return _damagee; }
    public DamageCause getCause() { return _cause; }
}
