// Stand-in for Bukkit (see README).
package org.bukkit.permissions;

public class Permission {
    private final String _name;

    public Permission(String name) { _name = name; }

    public String getName() { return _name; }
}
