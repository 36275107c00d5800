// Stand-in (see README).
package org.bukkit.conversations;

public abstract class StringPrompt implements Prompt {}
