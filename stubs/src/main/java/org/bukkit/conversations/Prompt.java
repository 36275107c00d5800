// Stand-in (see README).
package org.bukkit.conversations;

/**
 * Lacks Bukkit's blocksForInput.
 */
public interface Prompt extends Cloneable {
    Prompt END_OF_CONVERSATION = null;

    String getPromptText(ConversationContext context);
    Prompt acceptInput(ConversationContext context, String input);
}
