/*
 * Lists reply history items in a RecyclerView, using a single row type and ReplyHistoryViewHolder.
 * onBindViewHolder fills in the received text, the formatted reply, a sender label, a marker for
 * flagged notifications and a timestamp. It then wires a row click to the listener given through
 * setItemClickListener.
 */
package app.ui.history;

import android.app.Activity;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import listeners.ReplyClickListener;
import util.TextUtils;

import java.text.DateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import syvovex.autoresponderfortg.R;

public class ReplyHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Activity activity;
    private ReplyClickListener listener;
    /**
     * Starts empty, but the constructor replaces it with the caller's list, held by reference.
     */
    private List<ReplyHistoryItem> items = Collections.emptyList();

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    public ReplyHistoryAdapter(Activity activity, List<ReplyHistoryItem> list) {
        this.activity = activity;
        this.items = list;
    }

    public void setItemClickListener(ReplyClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ReplyHistoryItem listItem = this.items.get(position);
        ReplyHistoryViewHolder listViewHolder = (ReplyHistoryViewHolder) holder;
        listViewHolder.receivedText.setText(listItem.getReceivedMessage());
        listViewHolder.replyText.setText(TextUtils.formatMessage(this.activity.getApplicationContext(), listItem.getReplyMessage()));
        // Group items show "contact: sender"; other items show the contact name alone.
        if (listItem.isGroup()) {
            listViewHolder.contactName.setText(listItem.getContactName() + ": " + listItem.getSenderName());
        } else {
            listViewHolder.contactName.setText(listItem.getContactName());
        }
        // Any flag of 1 or more shows the marker. The else branch clears it so a recycled row
        // never keeps an old one.
        if (listItem.getNotificationFlag() >= 1) {
            listViewHolder.emojiText.setText("\ud83d\udd14");
        } else {
            listViewHolder.emojiText.setText("");
        }
        // Items from today show only the short time; older items show a medium date before it.
        if (DateUtils.isToday(listItem.getTimestamp())) {
            listViewHolder.timestampText.setText(DateFormat.getTimeInstance(DateFormat.SHORT).format(new Date(listItem.getTimestamp())));
        } else {
            listViewHolder.timestampText.setText(DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(new Date(listItem.getTimestamp())));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ReplyHistoryAdapter.this.listener != null) {
                    // Reports the position captured at bind time; with a null listener the click
                    // does nothing.
                    ReplyHistoryAdapter.this.listener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ReplyHistoryViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.reply_history_list_item, viewGroup, false));
    }
}
