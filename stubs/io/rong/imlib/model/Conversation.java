// Stands in for RongCloud IM's io.rong.imlib.model.Conversation (not served): only its conversation types.
package io.rong.imlib.model;

public class Conversation {

    public enum ConversationType {
        NONE, PRIVATE, DISCUSSION, GROUP, CHATROOM, CUSTOMER_SERVICE, SYSTEM, APP_PUBLIC_SERVICE, PUBLIC_SERVICE,
        PUSH_SERVICE
    }
}
