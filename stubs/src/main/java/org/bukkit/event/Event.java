// Stand-in (see README).
package org.bukkit.event;

public abstract class Event {
    /**
     * Bukkit's Event itself holds no cancel flag.
     */
    private boolean _cancelled;

    public boolean isCancelled() { return _cancelled; }
    public void setCancelled(boolean cancel) { _cancelled = cancel; }
}
