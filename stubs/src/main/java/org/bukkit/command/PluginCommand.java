// Stand-in (see README).
package org.bukkit.command;

import org.bukkit.plugin.Plugin;

public class PluginCommand extends Command {
    private final Plugin _owner;
    private CommandExecutor _executor;

    public PluginCommand(String name, Plugin owner) { super(name); _owner = owner; }

    public void setExecutor(CommandExecutor executor) { _executor = executor; }

    @Override
    public boolean execute(CommandSender sender, String commandLabel, String[] args) {
        // Skips the command's permission check that Bukkit runs before the executor.
        if (_executor == null || _executor.onCommand(sender, this, commandLabel, args)) return true;
        Object usage = _owner.getDescription().getCommands().get(getName()).get("usage");
        if (usage != null) sender.sendMessage(usage.toString().replace("<command>", commandLabel));
        return false;
    }
}
