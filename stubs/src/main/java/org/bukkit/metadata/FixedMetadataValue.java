// Stand-in (see README).
package org.bukkit.metadata;

import org.bukkit.plugin.Plugin;

public record FixedMetadataValue(Plugin owningPlugin, Object value) implements MetadataValue {
    public Plugin getOwningPlugin() { return owningPlugin; }
}
