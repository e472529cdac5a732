package app.ui.chat;

/**
 * One chat bubble. The type picks its look in MessageAdapter: 0 centred without time, 1 received,
 * 2 sent.
 */
public class ChatMessage {
    private final int type;
    private final String text;
    private final long timestamp;

    public ChatMessage(int type, String text, long timestamp) {
        this.type = type;
        this.text = text;
        this.timestamp = timestamp;
    }

    public int getType() {
        return type;
    }

    public String getText() {
        return text;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
