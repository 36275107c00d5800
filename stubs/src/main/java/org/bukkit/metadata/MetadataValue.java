// Stand-in (see README).
package org.bukkit.metadata;

import org.bukkit.plugin.Plugin;

/**
 * Lacks Bukkit's typed getters and invalidate.
 */
public interface MetadataValue {
    Object value();
    Plugin getOwningPlugin();
}
