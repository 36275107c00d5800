// Stand-in (see README).
package org.bukkit.command;

public abstract class Command {
    private final String _name;

    protected Command(String name) { _name = name; }

    public String getName() { return _name; }
    public abstract boolean execute(CommandSender sender, String commandLabel, String[] args);
}
