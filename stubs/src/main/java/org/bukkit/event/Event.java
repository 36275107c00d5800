// Stand-in for Bukkit (see README).
package org.bukkit.event;

// Holds the cancelled flag that the Cancellable events share
public abstract class Event {
    private boolean _cancelled;

    public boolean isCancelled() { return _cancelled; }
    public void setCancelled(boolean cancel) { _cancelled = cancel; }
}
