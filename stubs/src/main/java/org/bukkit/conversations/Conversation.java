// Stand-in (see README).
package org.bukkit.conversations;

import org.bukkit.plugin.Plugin;

public class Conversation {
    private final Conversable _forWhom;
    private final ConversationContext _context;
    private Prompt _currentPrompt;

    /**
     * The plugin argument is ignored in this stub.
     */
    public Conversation(Plugin plugin, Conversable forWhom, Prompt firstPrompt) {
        _forWhom = forWhom;
        _context = new ConversationContext(forWhom);
        _currentPrompt = firstPrompt;
    }

    public void begin() {
        if (_forWhom.beginConversation(this)) _outputNextPrompt();
    }

    /**
     * Unlike Bukkit, this has no escape sequences and no echo.
     */
    public void acceptInput(String input) {
        _currentPrompt = _currentPrompt.acceptInput(_context, input);
        _outputNextPrompt();
    }

    private void _outputNextPrompt() {
        if (_currentPrompt == null) { _forWhom.abandonConversation(this); return; }
        _forWhom.sendRawMessage(_currentPrompt.getPromptText(_context));
    }
}
