// Stand-in for Bukkit (see README).
package org.bukkit.metadata;

import org.bukkit.plugin.Plugin;

public class FixedMetadataValue implements MetadataValue {
    private final Plugin _owningPlugin;
    private final Object _value;

    public FixedMetadataValue(Plugin owningPlugin, Object value) { _owningPlugin = owningPlugin; _value = value; }

    public Object value() { return _value; }
    public Plugin getOwningPlugin() { return _owningPlugin; }
}
