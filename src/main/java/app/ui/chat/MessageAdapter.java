package app.ui.chat;

import android.content.Context;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.text.DateFormat;
import java.util.ArrayList;

import util.TextUtils;
import syvovex.autoresponderfortg.R;

/**
 * Shows chat bubbles by message type: 0 centred without time, 1 on the start side, 2 on the end
 * side with ticks.
 */
public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.MessageViewHolder> {
    ArrayList<ChatMessage> messages;

    public class MessageViewHolder extends RecyclerView.ViewHolder {
        LinearLayout linearLayout;
        ConstraintLayout constraintLayout;
        CardView cardView;
        TextView messageText;
        TextView timeText;
        ImageView blueTicks;

        MessageViewHolder(View view) {
            super(view);
            this.linearLayout = view.findViewById(R.id.linearLayout);
            this.constraintLayout = view.findViewById(R.id.constraintLayout);
            this.cardView = view.findViewById(R.id.card_view);
            this.messageText = (TextView) view.findViewById(androidx.biometric.R.id.message);
            this.timeText = (TextView) view.findViewById(androidx.media.R.id.time);
            this.blueTicks = view.findViewById(R.id.blue_ticks);
        }
    }

    public MessageAdapter(ArrayList<ChatMessage> messages) {
        this.messages = messages;
    }

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Context context = viewGroup.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.message_item, null, false);
        // Inflating with a null parent drops the root's XML layout params, so width is set to
        // match_parent (-1) and height to wrap_content (-2) here.
        view.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
        return new MessageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MessageViewHolder viewHolder, int i) {
        bindMessage(viewHolder, i);
    }

    /**
     * Ids are positions, so they shift whenever messages are inserted or removed.
     */
    @Override
    public long getItemId(int i) {
        return (long) i;
    }

    /**
     * Each position is its own view type, so a holder is only reused for the same position.
     * bindMessage never resets views that another type changed, such as the ticks or the hidden
     * time.
     */
    @Override
    public int getItemViewType(int i) {
        return i;
    }

    @Override
    public int getItemCount() {
        return this.messages.size();
    }

    public void bindMessage(MessageViewHolder holder, int i) {
        Context context = holder.linearLayout.getContext();
        int type = this.messages.get(i).getType();
        // Width is wrap_content (-2) and height is match_parent (-1), with weight 1.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -1);
        params.weight = 1.0f;
        float density = context.getResources().getDisplayMetrics().density;
        // The 4dp bottom margin is also reused as the bottom padding for type 0. At density 2.75
        // it becomes (int) 11.0 = 11 px.
        int bottomMargin = params.bottomMargin = (int) (4.0f * density);
        // consecutive messages of the same type are stacked without a gap
        if (i > 0 && type == this.messages.get(i - 1).getType()) {
            params.topMargin = 0;
        } else {
            // The first row gets 8dp and later rows that start a new run get 4dp. At density 3
            // that is 24 px or 12 px.
            params.topMargin = (int) (((i == 0 ? 4 : 0) + 4) * density);
        }
        holder.messageText.setText(TextUtils.formatMessage(context, this.messages.get(i).getText()));
        if (type == 0) {
            int margin = (int) (16.0f * density);
            params.setMarginEnd(margin);
            params.setMarginStart(margin);
            // Gravity 1 is CENTER_HORIZONTAL.
            params.gravity = 1;
            holder.cardView.setLayoutParams(params);
            holder.timeText.setVisibility(View.GONE);
            holder.constraintLayout.setMinWidth(0);
            holder.constraintLayout.setPadding(0, 0, 0, bottomMargin);
            holder.cardView.setCardBackgroundColor(ContextCompat.getColor(context, R.color.chat_daily_bubble_color));
            holder.messageText.setTextColor(ContextCompat.getColor(context, R.color.chat_daily_bubble_textColor));
        }
        else if (type == 1) {
            // The wide end margin keeps incoming bubbles toward the start side.
            params.setMarginEnd((int) (64.0f * density));
            params.setMarginStart((int) (16.0f * density));
            holder.cardView.setLayoutParams(params);
            holder.timeText.setText(formatTime(this.messages.get(i).getTimestamp()));
            holder.cardView.setCardBackgroundColor(ContextCompat.getColor(context, R.color.chat_other_message_color));
            holder.messageText.setTextColor(ContextCompat.getColor(context, R.color.black));
            // Mask 3 is WEB_URLS (1) | EMAIL_ADDRESSES (2).
            Linkify.addLinks(holder.messageText, 3);
            holder.messageText.setLinksClickable(true);
        }
        else {
            // Any other type gets only its text, and the params built above are never applied.
            if (type != 2) {
                return;
            }
            params.setMarginEnd((int) (density * 16.0f));
            params.setMarginStart((int) (density * 64.0f));
            // 8388613 is Gravity.END, which follows the layout direction under RTL.
            params.gravity = 8388613;
            holder.cardView.setLayoutParams(params);
            holder.timeText.setText(formatTime(this.messages.get(i).getTimestamp()));
            holder.timeText.setTextColor(ContextCompat.getColor(context, R.color.chat_my_timestamp_color));
            holder.blueTicks.setVisibility(View.VISIBLE);
            holder.cardView.setCardBackgroundColor(ContextCompat.getColor(context, R.color.chat_my_message_color));
            holder.messageText.setTextColor(ContextCompat.getColor(context, R.color.black));
            Linkify.addLinks(holder.messageText, 3);
            holder.messageText.setLinksClickable(true);
        }
    }

    public static String formatTime(long j) {
        // Style 3 is SHORT, giving a time-only string in the default locale. The long is read as
        // epoch milliseconds.
        return DateFormat.getTimeInstance(3).format(Long.valueOf(j));
    }
}
