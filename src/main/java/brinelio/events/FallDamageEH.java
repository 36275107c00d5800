/*
 * Cancels fall damage for players in BrinelioManager's exclusion set, which
 * TemporaryExcludeFallDamage fills for 200 ticks; other damage causes and non-player entities pass
 * untouched.
 */
package brinelio.events;

import brinelio.Main;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;

public class FallDamageEH implements Listener {
    private final Main _plugin;

    public FallDamageEH(Main plugin) {
        _plugin = plugin;
    }

    @EventHandler
    public void OnEntityDamage(EntityDamageEvent e) {
        if (e.getCause() == EntityDamageEvent.DamageCause.FALL && e.getEntity() instanceof Player p && _plugin.FLYBLOCKMANAGER.IsExcludedFromFallDamage(p))
            e.setCancelled(true);
    }
}
