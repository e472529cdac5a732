/*
 * Robolectric tests that drive the chat and history adapters, the message formatter and the
 * not-working pages inside one host activity, checking views, spans and the intents or toasts a
 * tap produces. list lays a RecyclerView out at a fixed 1080 by 1920 so its view holders exist for
 * lookup, and show commits a fragment synchronously so its view can be read at once. The host is a
 * field, and JUnit makes a new test object for each test, so activities added in one test do not
 * reach another.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import app.ui.chat.ChatMessage;
import app.ui.chat.MessageAdapter;
import app.ui.history.ReplyHistoryAdapter;
import app.ui.history.ReplyHistoryItem;
import app.ui.notworking.BatteryFragment;
import app.ui.notworking.NotWorkingFragment;
import app.ui.notworking.NotificationFragment;
import syvovex.autoresponderfortg.R;
import util.TextUtils;

@RunWith(RobolectricTestRunner.class)
public class ScreenComponentsTest {
    /**
     * Built through setup, so the activity is created, started and resumed before a test adds
     * views.
     */
    private final AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

    private RecyclerView list(RecyclerView.Adapter<?> adapter) {
        RecyclerView recycler = new RecyclerView(host);
        recycler.setLayoutManager(new LinearLayoutManager(host));
        recycler.setAdapter(adapter);
        host.setContentView(recycler);
        // Measure and layout are run by hand because nothing draws in a test; without them no rows
        // are bound and findViewHolderForAdapterPosition returns null.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 1920);
        return recycler;
    }

    private View show(Fragment fragment) {
        // commitNow rather than commit, so the fragment's view exists and getView is not null when
        // this returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment.getView();
    }

    @Test
    public void chatBubblesAreLaidOutByType() {
        // One instant serves every bubble, and the expected text comes from
        // MessageAdapter.formatTime itself, so the check holds in any time zone.
        long time = 1_700_000_000_000L;
        RecyclerView recycler = list(new MessageAdapter(new ArrayList<>(Arrays.asList(
                new ChatMessage(0, "**hi**", time), new ChatMessage(1, "from them", time),
                new ChatMessage(2, "from me", time)))));

        View daily = recycler.findViewHolderForAdapterPosition(0).itemView;
        TextView dailyText = daily.findViewById(R.id.message);
        // Type 0 shows formatted text: "**hi**" loses its markers and keeps a bold span over the
        // two letters.
        assertEquals("hi", dailyText.getText().toString());
        StyleSpan bold = ((Spanned) dailyText.getText()).getSpans(0, 2, StyleSpan.class)[0];
        assertEquals(Typeface.BOLD, bold.getStyle());
        assertEquals(View.GONE, daily.findViewById(R.id.time).getVisibility());
        // Type 0 hides the time and is centred; type 1 shows the time without ticks; type 2 shows
        // ticks and sits at the end.
        assertEquals(Gravity.CENTER_HORIZONTAL, ((LinearLayout.LayoutParams) daily.findViewById(R.id.card_view).getLayoutParams()).gravity);

        View theirs = recycler.findViewHolderForAdapterPosition(1).itemView;
        assertEquals(MessageAdapter.formatTime(time), ((TextView) theirs.findViewById(R.id.time)).getText().toString());
        assertEquals(View.GONE, theirs.findViewById(R.id.blue_ticks).getVisibility());

        View mine = recycler.findViewHolderForAdapterPosition(2).itemView;
        assertEquals(View.VISIBLE, mine.findViewById(R.id.blue_ticks).getVisibility());
        assertEquals(Gravity.END, ((LinearLayout.LayoutParams) mine.findViewById(R.id.card_view).getLayoutParams()).gravity);
    }

    @Test
    public void telegramMarkersBecomeSpansAndUnclosedOnesStay() {
        // Trace: "**b**" becomes a bold "b", then the next "**" has no partner and stays; the
        // result is "a it no code b and ** open" with italic over 2 to 4, strike 5 to 7, mono 8 to
        // 12 and bold 13 to 14.
        Spanned text = (Spanned) TextUtils.formatMessage(host, "a __it__ ~~no~~ `code` **b** and ** open");
        assertEquals("a it no code b and ** open", text.toString());
        assertEquals(Typeface.ITALIC, text.getSpans(2, 4, StyleSpan.class)[0].getStyle());
        assertEquals(1, text.getSpans(5, 7, StrikethroughSpan.class).length);
        assertEquals("monospace", text.getSpans(8, 12, TypefaceSpan.class)[0].getFamily());
        assertEquals(Typeface.BOLD, text.getSpans(13, 14, StyleSpan.class)[0].getStyle());
        // No span starts after the bold "b", so the unclosed "**" stays plain text.
        assertEquals(0, text.getSpans(15, text.length(), Object.class).length);
    }

    @Test
    public void replyHistoryRowsShowTheEntryAndReportClicks() {
        // Robolectric's clock, so the row's time text can be compared with the same instant.
        long now = org.robolectric.shadows.ShadowSystem.currentTimeMillis();
        ReplyHistoryAdapter adapter = new ReplyHistoryAdapter(host, Arrays.asList(
                new ReplyHistoryItem("hi", "**hello**", "Family", "Ben", true, 1, now),
                new ReplyHistoryItem("yo", "hey", "Anna", "Anna", false, 0, 86_400_000L)));
        int[] clicked = {-1};
        // The lambda stores the tapped position in a one-slot array, since a lambda cannot assign
        // a local variable.
        adapter.setItemClickListener(position -> clicked[0] = position);
        RecyclerView recycler = list(adapter);

        View group = recycler.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Family: Ben", ((TextView) group.findViewById(R.id.contact_name)).getText().toString());
        assertEquals("hello", ((TextView) group.findViewById(R.id.reply_message)).getText().toString());
        // A notification flag of 1 fills reply_emoji with this character; the second entry, with
        // flag 0, leaves it empty.
        assertEquals("\ud83d\udd14", ((TextView) group.findViewById(R.id.reply_emoji)).getText().toString());
        // DateFormat style 3 is SHORT, the time-only format expected for an entry from now.
        assertEquals(java.text.DateFormat.getTimeInstance(3).format(new java.util.Date(now)),
                ((TextView) group.findViewById(R.id.timestamp)).getText().toString());

        View single = recycler.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Anna", ((TextView) single.findViewById(R.id.contact_name)).getText().toString());
        assertEquals("", ((TextView) single.findViewById(R.id.reply_emoji)).getText().toString());
        single.performClick();
        assertEquals(1, clicked[0]);

        // A recycled row that showed the bell loses it when bound to an entry without the flag.
        adapter.onBindViewHolder(recycler.findViewHolderForAdapterPosition(0), 1);
        // Rebinding row 0's holder with position 1 reuses the same view, so group now shows the
        // second entry's empty emoji field.
        assertEquals("", ((TextView) group.findViewById(R.id.reply_emoji)).getText().toString());
    }

    @Test
    public void batteryPageHidesTheMakerCardWithoutItsSettings() {
        View page = show(BatteryFragment.newInstance());
        // With no maker screen installed, the third card and its plus3 view are gone.
        assertEquals(View.GONE, page.findViewById(R.id.battery_settings_card3).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.plus3).getVisibility());
    }

    @Test
    public void batteryPageButtonsOpenTheirSettingsOrTellWhenMissing() {
        ComponentName vivo = new ComponentName("com.vivo.permissionmanager",
                "com.vivo.permissionmanager.activity.BgStartUpManagerActivity");
        // Registers one of TextUtils' known battery screens, so the maker card appears.
        shadowOf(host.getPackageManager()).addActivityIfNotPresent(vivo);
        View page = show(BatteryFragment.newInstance());
        assertEquals(View.VISIBLE, page.findViewById(R.id.battery_settings_card3).getVisibility());

        page.findViewById(R.id.battery_settings3).performClick();
        // battery_settings3 opens that maker screen; battery_settings2 opens the app's own details
        // page in system settings.
        assertEquals(vivo, shadowOf(host).getNextStartedActivity().getComponent());
        page.findViewById(R.id.battery_settings2).performClick();
        Intent details = shadowOf(host).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", details.getAction());
        assertEquals("package:" + host.getPackageName(), details.getDataString());

        // Nothing on this phone handles the system list: the maker's screen is the fallback.
        shadowOf(host.getApplication()).checkActivities(true);
        // With unresolved intents refused, the system list button falls back to the registered
        // maker screen.
        page.findViewById(R.id.battery_settings).performClick();
        assertEquals(vivo, shadowOf(host).getNextStartedActivity().getComponent());
        page.findViewById(R.id.battery_settings2).performClick();
        // The details page has no fallback, so a toast reports that the setting could not be
        // found.
        assertEquals(host.getString(R.string.could_not_find_setting), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void notificationAndHelpPagesWork() {
        show(NotificationFragment.newInstance()).findViewById(R.id.notification_settings).performClick();
        assertEquals("android.settings.APPLICATION_SETTINGS", shadowOf(host).getNextStartedActivity().getAction());

        // From here intents that nothing resolves are not started, so the button must show the
        // toast and start nothing.
        shadowOf(host.getApplication()).checkActivities(true);
        show(NotificationFragment.newInstance()).findViewById(R.id.notification_settings).performClick();
        assertEquals(host.getString(R.string.could_not_find_setting), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(host).getNextStartedActivity());

        // The help page's root view is itself a TextView, and it must carry some text.
        TextView help = (TextView) show(NotWorkingFragment.newInstance());
        assertTrue(help.getText().length() > 0);
    }
}
