// Stand-in (see README).
package org.bukkit.permissions;

public record Permission(String name) {
    public String getName() { return name; }
}
