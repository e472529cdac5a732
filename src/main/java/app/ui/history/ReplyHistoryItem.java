/*
 * An immutable record of one sent auto-reply: the constructor fixes all seven fields and the
 * getters only return them. No argument is checked, so null strings come back exactly as given.
 */
package app.ui.history;

/**
 * One sent auto-reply: what came in, what went out, to whom and when.
 */
public class ReplyHistoryItem {
    private final String receivedMessage;
    private final String replyMessage;
    private final String contactName;
    private final String senderName;
    /**
     * True for a group chat; the history test shows such a row naming chat and sender together, as
     * "Family: Ben".
     */
    private final boolean group;
    /**
     * Kept as a plain int; in the history test, 1 makes the row show an emoji and 0 leaves that
     * field empty.
     */
    private final int notificationFlag;
    private final long timestamp;

    public ReplyHistoryItem(String receivedMessage, String replyMessage, String contactName, String senderName,
                            boolean group, int notificationFlag, long timestamp) {
        this.receivedMessage = receivedMessage;
        this.replyMessage = replyMessage;
        this.contactName = contactName;
        this.senderName = senderName;
        this.group = group;
        this.notificationFlag = notificationFlag;
        this.timestamp = timestamp;
    }

    public String getReceivedMessage() {
        return receivedMessage;
    }

    public String getReplyMessage() {
        return replyMessage;
    }

    public String getContactName() {
        return contactName;
    }

    public String getSenderName() {
        return senderName;
    }

    public boolean isGroup() {
        return group;
    }

    public int getNotificationFlag() {
        return notificationFlag;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
