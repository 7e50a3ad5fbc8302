// Stands in for RongCloud IM's io.rong.imkit.model.UIMessage (not served): a message as a chat list shows it.
package io.rong.imkit.model;

import io.rong.imlib.model.Message;

public class UIMessage {

    private Message.MessageDirection messageDirection;

    public Message.MessageDirection getMessageDirection() {
        return messageDirection;
    }
}
