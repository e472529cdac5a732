/*
 * Caches the five text views of a reply history row, so ReplyHistoryAdapter can fill them on each
 * bind without searching the view tree.
 */
package app.ui.history;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import syvovex.autoresponderfortg.R;

public class ReplyHistoryViewHolder extends RecyclerView.ViewHolder {
    public TextView receivedText;
    public TextView replyText;
    public TextView contactName;
    public TextView emojiText;
    public TextView timestampText;

    /**
     * Each lookup uses an id from the row layout that ReplyHistoryAdapter inflates.
     */
    public ReplyHistoryViewHolder(View view) {
        super(view);
        this.receivedText = view.findViewById(R.id.received_message);
        this.replyText = view.findViewById(R.id.reply_message);
        this.contactName = view.findViewById(R.id.contact_name);
        this.emojiText = view.findViewById(R.id.reply_emoji);
        this.timestampText = view.findViewById(R.id.timestamp);
    }
}
