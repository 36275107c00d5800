// Stand-in (see README).
package org.bukkit.conversations;

/**
 * Lacks Bukkit's session data.
 */
public record ConversationContext(Conversable forWhom) {
    public Conversable getForWhom() { return forWhom; }
}
