// Stand-in for Bukkit (see README).
package org.bukkit.command;

public interface ConsoleCommandSender extends CommandSender {}
