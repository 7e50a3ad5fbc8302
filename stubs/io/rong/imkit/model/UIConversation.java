// Stands in for RongCloud IM's io.rong.imkit.model.UIConversation (not served): a conversation as the
// conversation list shows it.
package io.rong.imkit.model;

import android.text.Spannable;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;

/**
 * Nothing sets conversationType or messageContent, so both getters return null, unlike
 * RongCloud's, which fills them.
 */
public class UIConversation {

    private Spannable conversationContent;
    private Conversation.ConversationType conversationType;
    private MessageContent messageContent;
    private String uiConversationTitle;

    public Spannable getConversationContent() {
        return conversationContent;
    }

    public void setConversationContent(Spannable content) {
        this.conversationContent = content;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public MessageContent getMessageContent() {
        return messageContent;
    }

    public String getUIConversationTitle() {
        return uiConversationTitle;
    }

    public void setUIConversationTitle(String title) {
        this.uiConversationTitle = title;
    }
}
