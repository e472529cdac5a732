/*
 * Shows chat messages in a RecyclerView, one card per message, styled by the message's int type.
 * onBindViewHolder hands each position to bindMessage. bindMessage builds fresh LinearLayout
 * params for the card, sets the spacing above it from the previous message's type, and then picks
 * margins, gravity, colors and link handling for type 0, 1 or 2. formatTime supplies the time
 * label shown on type 1 and type 2 cards.
 */
package app.ui.chat;

import android.content.Context;
import android.text.util.Linkify;
import android.view.Gravity;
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

public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.MessageViewHolder> {
    /**
     * Held by reference from the constructor, so later edits to the caller's list show up here
     * once the adapter is notified.
     */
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
            this.messageText = view.findViewById(R.id.message);
            this.timeText = view.findViewById(R.id.time);
            this.blueTicks = view.findViewById(R.id.blue_ticks);
        }
    }

    public MessageAdapter(ArrayList<ChatMessage> messages) {
        this.messages = messages;
    }

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Context context = viewGroup.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.message_item, null, false);
        // Inflating with a null parent drops the root's XML layout params, so width is set to
        // match_parent and height to wrap_content here.
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new MessageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MessageViewHolder viewHolder, int position) {
        bindMessage(viewHolder, position);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes whenever items before it are added or
        // removed.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, and RecyclerView reuses a holder only for a matching
        // type, so a holder returns only to the same position. This keeps settings that one branch
        // of bindMessage makes and never undoes, such as a hidden time label or visible ticks,
        // from reaching other positions.
        return position;
    }

    @Override
    public int getItemCount() {
        return this.messages.size();
    }

    public void bindMessage(MessageViewHolder holder, int position) {
        Context context = holder.linearLayout.getContext();
        int type = this.messages.get(position).getType();
        // Width is wrap_content and height is match_parent, with weight 1.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.weight = 1.0f;
        float density = context.getResources().getDisplayMetrics().density;
        // Leaves 4 dp under every card; type 0 also reuses this pixel value as bottom padding. At
        // density 2.75 it is (int) 11.0 = 11 px.
        int bottomMargin = params.bottomMargin = (int) (4.0f * density);
        // consecutive messages of the same type are stacked without a gap
        if (position > 0 && type == this.messages.get(position - 1).getType()) {
            params.topMargin = 0;
        } else {
            // The first card gets 8 dp above it, and later cards after a type change get 4 dp; at
            // density 2.0 that is 16 px or 8 px.
            params.topMargin = (int) (((position == 0 ? 4 : 0) + 4) * density);
        }
        // Text is set before the type checks, so even an unknown type shows its formatted text.
        holder.messageText.setText(TextUtils.formatMessage(context, this.messages.get(position).getText()));
        // Type 0 is a centred card with 16 dp on both sides, no time label, no minimum width and
        // its own colors; it gets no links.
        if (type == 0) {
            int margin = (int) (16.0f * density);
            params.setMarginEnd(margin);
            params.setMarginStart(margin);
            params.gravity = Gravity.CENTER_HORIZONTAL;
            holder.cardView.setLayoutParams(params);
            holder.timeText.setVisibility(View.GONE);
            holder.constraintLayout.setMinWidth(0);
            holder.constraintLayout.setPadding(0, 0, 0, bottomMargin);
            holder.cardView.setCardBackgroundColor(ContextCompat.getColor(context, R.color.chat_daily_bubble_color));
            holder.messageText.setTextColor(ContextCompat.getColor(context, R.color.chat_daily_bubble_textColor));
        }
        else if (type == 1) {
            // Type 1 places the card on the start side, leaving 64 dp free at the end, and makes
            // web and email links clickable.
            params.setMarginEnd((int) (64.0f * density));
            params.setMarginStart((int) (16.0f * density));
            holder.cardView.setLayoutParams(params);
            holder.timeText.setText(formatTime(this.messages.get(position).getTimestamp()));
            holder.cardView.setCardBackgroundColor(ContextCompat.getColor(context, R.color.chat_other_message_color));
            holder.messageText.setTextColor(ContextCompat.getColor(context, R.color.black));
            Linkify.addLinks(holder.messageText, Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES);
            holder.messageText.setLinksClickable(true);
        }
        else {
            // Any type other than 0, 1 or 2 stops here, so its card keeps whatever layout params
            // the inflated view already had.
            if (type != 2) {
                return;
            }
            // Type 2 mirrors type 1 with 64 dp at the start, 16 dp at the end and end gravity, and
            // adds its own time color and visible ticks.
            params.setMarginEnd((int) (density * 16.0f));
            params.setMarginStart((int) (density * 64.0f));
            // Gravity.END follows the layout direction under RTL.
            params.gravity = Gravity.END;
            holder.cardView.setLayoutParams(params);
            holder.timeText.setText(formatTime(this.messages.get(position).getTimestamp()));
            holder.timeText.setTextColor(ContextCompat.getColor(context, R.color.chat_my_timestamp_color));
            holder.blueTicks.setVisibility(View.VISIBLE);
            holder.cardView.setCardBackgroundColor(ContextCompat.getColor(context, R.color.chat_my_message_color));
            holder.messageText.setTextColor(ContextCompat.getColor(context, R.color.black));
            Linkify.addLinks(holder.messageText, Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES);
            holder.messageText.setLinksClickable(true);
        }
    }

    /**
     * Shared by both timestamped card types, so their time labels use the same format.
     */
    public static String formatTime(long timestamp) {
        // SHORT gives a time-only string in the default locale. The long is read as epoch
        // milliseconds.
        return DateFormat.getTimeInstance(DateFormat.SHORT).format(timestamp);
    }
}
