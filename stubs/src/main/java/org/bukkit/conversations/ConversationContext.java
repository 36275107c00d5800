// Stand-in for Bukkit (see README).
package org.bukkit.conversations;

public class ConversationContext {
    private final Conversable _forWhom;

    public ConversationContext(Conversable forWhom) { _forWhom = forWhom; }

    public Conversable getForWhom() { return _forWhom; }
}
