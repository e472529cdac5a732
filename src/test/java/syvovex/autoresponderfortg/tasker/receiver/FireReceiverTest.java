/*
 * Drives FireReceiver, the receiver for the plug-in fire action, under Robolectric against the
 * app's real rules table, and checks each action it takes: pausing, adding, editing, enabling,
 * disabling, toggling and deleting rules, replies, unknown actions and malformed input. Most tests
 * build a settings bundle with TaskerBundles and wrap it in a fire intent. They then either call
 * onReceive directly or send the intent as an ordered broadcast, so the result code and the
 * returned variables can be read. The assertions inspect the rows, the "paused" file in app
 * storage and the broadcasts recorded by the Robolectric shadow. setUp empties the rules table
 * first.
 */
package syvovex.autoresponderfortg.tasker.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.tasker.TaskerBundles;
import database.RulesDatabaseHelper;

/**
 * The Robolectric runner supplies the Android framework in the JVM, including the shadows used
 * here to list sent broadcasts and to drain the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public class FireReceiverTest {
    /**
     * FIRE is the action the receiver answers, BUNDLE is the extra holding the settings bundle,
     * and VARIABLES is the bundle of variables handed back to the host.
     */
    private static final String FIRE = "com.twofortyfouram.locale.intent.action.FIRE_SETTING";
    private static final String BUNDLE = "com.twofortyfouram.locale.intent.extra.BUNDLE";
    private static final String VARIABLES = "net.dinglisch.android.tasker.extras.VARIABLES";
    private Application context;
    /**
     * The edit and toggle tests expect the receiver to see rows written through this handle.
     */
    private SQLiteDatabase db;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        db = RulesDatabaseHelper.getInstance(context).getWritableDatabase();
        // The helper is a process-wide singleton, so rows of earlier tests are still there.
        db.delete("rules", null, null);
    }

    /**
     * Only action, rule id, received and reply text, matching mode, delay, probability and the
     * screen-off flag vary between tests; every other argument is fixed, so the other columns
     * asserted in the add test come from these fixed values.
     */
    private static Bundle rule(Context context, String action, String ruleId, String received, String reply,
                               String pattern, String delay, String probability, String screenOff) {
        return TaskerBundles.createFullBundle(context, action, ruleId, received, reply, "Anna", null, "c", "single",
                "0", null, null, null, null, null, null, null, delay, "x7", null, null, pattern, "minutes", "-5",
                screenOff, null, null, null, null, "0", "2", probability, null, null, null);
    }

    private Intent fire(Bundle bundle) {
        // setPackage limits delivery to this app, so the ordered broadcast reaches the receiver
        // declared in its own manifest.
        return new Intent(FIRE).setPackage(context.getPackageName()).putExtra(BUNDLE, bundle);
    }

    /** Sends the fire intent as Tasker does: ordered, through the manifest's receiver. */
    private Bundle sendOrdered(Intent intent) {
        // A one-element array lets the anonymous final receiver hand its result back out of
        // onReceive.
        final Bundle[] result = new Bundle[1];
        // The initial code is RESULT_CANCELED, so the final receiver still sees CANCELED when
        // FireReceiver sets no result; the invalid-bundle test relies on this.
        context.sendOrderedBroadcast(intent, null, new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent i) {
                // getResultExtras(true) creates an empty bundle when no receiver set extras, so
                // the code can always be stored in it; the VARIABLES entry is then simply absent.
                result[0] = getResultExtras(true);
                result[0].putInt("code", getResultCode());
            }
        }, null, Activity.RESULT_CANCELED, null, null);
        // Ordered broadcasts are queued on the main looper; without draining it, result[0] would
        // still be null.
        shadowOf(Looper.getMainLooper()).idle();
        return result[0];
    }

    /**
     * The caller closes no resource here; the returned row id is what later actions address.
     */
    private long insertRule(int disabled) {
        ContentValues cv = new ContentValues();
        cv.put("received_message", "old");
        cv.put("reply_message", "old reply");
        cv.put("disabled", disabled);
        // order_id2 7 is the current last position, so the add test expects the new rule at 8.
        cv.put("order_id2", 7);
        return db.insert("rules", null, cv);
    }

    /**
     * The caller must close the cursor; for a missing id moveToFirst fails and the column reads
     * throw.
     */
    private Cursor row(long id) {
        Cursor c = db.rawQuery("SELECT * FROM rules WHERE _id = ?", new String[]{Long.toString(id)});
        c.moveToFirst();
        return c;
    }

    private boolean uiBroadcastPaused(int index) {
        // Indexes into every broadcast the app has sent, so it relies on the UI broadcasts being
        // the only ones, in order.
        List<Intent> sent = shadowOf(context).getBroadcastIntents();
        return sent.get(index).getBooleanExtra("paused", false);
    }

    @Test
    public void pauseUnpauseAndToggleKeepTheFileAndTellTheUi() {
        new FireReceiver().onReceive(context, fire(TaskerBundles.createBundle(context, "pause")));
        assertTrue(context.getFileStreamPath("paused").exists());
        new FireReceiver().onReceive(context, fire(TaskerBundles.createBundle(context, "toggle")));
        assertFalse(context.getFileStreamPath("paused").exists());
        new FireReceiver().onReceive(context, fire(TaskerBundles.createBundle(context, "toggle")));
        assertTrue(context.getFileStreamPath("paused").exists());
        new FireReceiver().onReceive(context, fire(TaskerBundles.createBundle(context, "unpause")));
        assertFalse(context.getFileStreamPath("paused").exists());

        // One UI broadcast per call, each carrying the pause state just written: pause true,
        // toggle false, toggle true, unpause false.
        List<Intent> sent = shadowOf(context).getBroadcastIntents();
        assertEquals(4, sent.size());
        assertEquals("syvovex.autoresponderfortg.updateui", sent.get(0).getAction());
        assertTrue(uiBroadcastPaused(0));
        assertFalse(uiBroadcastPaused(1));
        assertTrue(uiBroadcastPaused(2));
        assertFalse(uiBroadcastPaused(3));
    }

    @Test
    public void addRuleStoresANormalisedRowAfterTheLastAndReturnsItsId() {
        insertRule(0);
        // The received text holds a literal backslash followed by n, plus surrounding spaces and
        // capitals; matching mode is null, delay "0x12", probability "0.25", screen-off "1".
        Intent intent = fire(rule(context, "add_rule", null, "  Hello\\nThere ", " Hi! ", null, "0x12", "0.25", "1"))
                .putExtra("net.dinglisch.android.tasker.extras.HOST_CAPABILITIES", 2);
        Bundle result = sendOrdered(intent);

        assertEquals(Activity.RESULT_OK, result.getInt("code"));
        String id = result.getBundle(VARIABLES).getString("%rule_id_action");
        Cursor c = row(Long.parseLong(id));
        // The stored text is trimmed and lower-cased, and the two-character backslash-n sequence
        // has become a real newline.
        assertEquals("hello\nthere", c.getString(c.getColumnIndexOrThrow("received_message")));
        assertEquals("Hi!", c.getString(c.getColumnIndexOrThrow("reply_message")));
        assertEquals("none", c.getString(c.getColumnIndexOrThrow("pattern_matching")));
        // The raw inputs "0x12", "x7" and "-5" are expected to be stored as 12, 7 and 5.
        assertEquals(12, c.getInt(c.getColumnIndexOrThrow("reply_delay")));
        assertEquals(7, c.getInt(c.getColumnIndexOrThrow("reply_delay_max")));
        assertEquals(5, c.getInt(c.getColumnIndexOrThrow("pause_value")));
        assertEquals(0.25, c.getDouble(c.getColumnIndexOrThrow("probability")), 1e-9);
        assertEquals(1, c.getInt(c.getColumnIndexOrThrow("req_screen_off")));
        assertTrue(c.isNull(c.getColumnIndexOrThrow("req_charging")));
        assertTrue(c.isNull(c.getColumnIndexOrThrow("prev_rule_timeout")));
        assertEquals(1, c.getInt(c.getColumnIndexOrThrow("priority_alert")));
        assertEquals(0, c.getInt(c.getColumnIndexOrThrow("disabled")));
        // One past the existing row's order_id2 of 7.
        assertEquals(8, c.getInt(c.getColumnIndexOrThrow("order_id2")));
        c.close();
        // Rule changes send no UI broadcast.
        assertTrue(shadowOf(context).getBroadcastIntents().stream()
                .noneMatch(i -> "syvovex.autoresponderfortg.updateui".equals(i.getAction())));
    }

    @Test
    public void addRuleKeepsCaseForOtherMatchingModesAndDropsOutOfRangeProbability() {
        // The "expert" mode keeps the original case, a null delay stays null, and probability 1.5
        // lies outside 0 to 1 and is stored as null.
        new FireReceiver().onReceive(context, fire(rule(context, "add_rule", null, "Hi*", "Yo", "expert", null, "1.5", null)));
        Cursor c = db.rawQuery("SELECT * FROM rules", null);
        c.moveToFirst();
        assertEquals("Hi*", c.getString(c.getColumnIndexOrThrow("received_message")));
        assertTrue(c.isNull(c.getColumnIndexOrThrow("reply_delay")));
        assertTrue(c.isNull(c.getColumnIndexOrThrow("probability")));
        // With an empty table the first rule gets position 1.
        assertEquals(1, c.getInt(c.getColumnIndexOrThrow("order_id2")));
        c.close();
    }

    @Test
    public void editRuleUpdatesTheRowAndKeepsItsStateAndPlace() {
        long id = insertRule(1);
        // The row was inserted disabled with order_id2 7; the edit must leave both as they were.
        new FireReceiver().onReceive(context, fire(rule(context, "edit_rule", Long.toString(id), "NEW", "new reply",
                "normal", "3", null, "0")));
        Cursor c = row(id);
        // Lower-cased because the mode is "normal".
        assertEquals("new", c.getString(c.getColumnIndexOrThrow("received_message")));
        assertEquals("new reply", c.getString(c.getColumnIndexOrThrow("reply_message")));
        assertEquals(1, c.getInt(c.getColumnIndexOrThrow("disabled")));
        assertEquals(7, c.getInt(c.getColumnIndexOrThrow("order_id2")));
        // A screen-off value of "0" is stored as null rather than 0.
        assertTrue(c.isNull(c.getColumnIndexOrThrow("req_screen_off")));
        c.close();
    }

    /**
     * Closes the cursor itself, so it can be called repeatedly in assertions.
     */
    private int disabled(long id) {
        Cursor c = row(id);
        int value = c.getInt(c.getColumnIndexOrThrow("disabled"));
        c.close();
        return value;
    }

    @Test
    public void ruleActionsDisableEnableToggleAndDeleteByIdAndEchoTheId() {
        long id = insertRule(0);
        long other = insertRule(0);
        String ruleId = Long.toString(id);
        new FireReceiver().onReceive(context, fire(rule(context, "disable_rule", ruleId, null, null, null, null, null, null)));
        assertEquals(1, disabled(id));
        new FireReceiver().onReceive(context, fire(rule(context, "enable_rule", ruleId, null, null, null, null, null, null)));
        assertEquals(0, disabled(id));
        new FireReceiver().onReceive(context, fire(rule(context, "toggle_rule", ruleId, null, null, null, null, null, null)));
        assertEquals(1, disabled(id));
        // This toggle goes out as an ordered broadcast, so the echoed rule id can be read back as
        // well as the flag flipped back to 0.
        Bundle result = sendOrdered(fire(rule(context, "toggle_rule", ruleId, null, null, null, null, null, null))
                .putExtra("net.dinglisch.android.tasker.extras.HOST_CAPABILITIES", 2));
        assertEquals(0, disabled(id));
        assertEquals(ruleId, result.getBundle(VARIABLES).getString("%rule_id_action"));

        // Deleting must remove only the addressed row; the second row keeps its id and enabled
        // state.
        new FireReceiver().onReceive(context, fire(rule(context, "delete_rule", ruleId, null, null, null, null, null, null)));
        Cursor c = db.rawQuery("SELECT _id FROM rules", null);
        assertEquals(1, c.getCount());
        c.moveToFirst();
        assertEquals(other, c.getLong(0));
        c.close();
        assertEquals(0, disabled(other));

        // Toggling a rule that no longer exists changes nothing and still answers the host.
        result = sendOrdered(fire(rule(context, "toggle_rule", ruleId, null, null, null, null, null, null))
                .putExtra("net.dinglisch.android.tasker.extras.HOST_CAPABILITIES", 2));
        assertEquals(ruleId, result.getBundle(VARIABLES).getString("%rule_id_action"));
        assertEquals(0, disabled(other));
    }

    @Test
    public void replyIsBroadcastToTheWaitingMessage() {
        // Only the action and the last three arguments are set: the waiting-message id "abc123",
        // the reply text and a rule id "4".
        Bundle bundle = TaskerBundles.createFullBundle(context, "reply", null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, "abc123", "On my way", "4");
        new FireReceiver().onReceive(context, fire(bundle));
        Intent sent = shadowOf(context).getBroadcastIntents().get(0);
        // The waiting-message id becomes the suffix of the action, so only the listener for that
        // one message receives it.
        assertEquals("syvovex.autoresponderfortg.TASKER_REPLY.abc123", sent.getAction());
        assertEquals("On my way", sent.getStringExtra("reply"));
        assertEquals("4", sent.getStringExtra("go_to_rule_id"));
        // The reply broadcast is limited to this app's package.
        assertEquals(context.getPackageName(), sent.getPackage());
    }

    @Test
    public void unknownActionChangesNothingButStillAnswersTheHost() {
        // "dance" is no known action; a completion intent URI is attached as well as the
        // capabilities extra.
        Intent intent = fire(TaskerBundles.createBundle(context, "dance"))
                .putExtra("net.dinglisch.android.tasker.extras.HOST_CAPABILITIES", 2)
                .putExtra("net.dinglisch.android.tasker.extras.COMPLETION_INTENT",
                        new Intent("host.COMPLETE").toUri(Intent.URI_INTENT_SCHEME));
        Bundle result = sendOrdered(intent);
        assertEquals(Activity.RESULT_OK, result.getInt("code"));
        // Only the key is checked; its value may be null for an action with no rule.
        assertTrue(result.getBundle(VARIABLES).containsKey("%rule_id_action"));
        assertFalse(context.getFileStreamPath("paused").exists());

        // The completion intent is parsed from its URI and sent as a broadcast carrying the result
        // code and the same variables.
        Intent completion = shadowOf(context).getBroadcastIntents().stream()
                .filter(i -> "host.COMPLETE".equals(i.getAction())).findFirst().get();
        assertEquals(Activity.RESULT_OK, completion.getIntExtra("net.dinglisch.android.tasker.extras.RESULT_CODE", 0));
        assertTrue(completion.getBundleExtra(VARIABLES).containsKey("%rule_id_action"));
    }

    @Test
    public void invalidBundlesAndOtherActionsAreDropped() {
        Bundle wrongVersion = new Bundle();
        wrongVersion.putString("syvovex.autoresponderfortg.tasker.extra.STRING", "pause");
        // The version code is stored as a String rather than an int, which the receiver is
        // expected to reject.
        wrongVersion.putString("syvovex.autoresponderfortg.tasker.extra.INT_VERSION_CODE", "1");
        Bundle result = sendOrdered(fire(wrongVersion)
                .putExtra("net.dinglisch.android.tasker.extras.HOST_CAPABILITIES", 2));
        // No receiver set a result, so the initial RESULT_CANCELED set by sendOrdered comes back
        // unchanged.
        assertEquals(Activity.RESULT_CANCELED, result.getInt("code"));
        assertNull(result.getBundle(VARIABLES));

        // Neither a missing bundle nor an intent with another action may pause the app or send a
        // UI broadcast.
        new FireReceiver().onReceive(context, fire(null));
        Intent other = fire(TaskerBundles.createBundle(context, "pause")).setAction("other");
        new FireReceiver().onReceive(context, other);
        assertFalse(context.getFileStreamPath("paused").exists());
        assertTrue(shadowOf(context).getBroadcastIntents().stream()
                .noneMatch(i -> "syvovex.autoresponderfortg.updateui".equals(i.getAction())));
    }

    /** Stands for a Parcelable whose class only another app has: it cannot be read here. */
    public static class Foreign implements Parcelable {
        /**
         * createFromParcel always throws, so any attempt to read this entry back out of a parcel
         * fails.
         */
        public static final Creator<Foreign> CREATOR = new Creator<Foreign>() {
            @Override
            public Foreign createFromParcel(Parcel source) {
                throw new IllegalStateException("class of another app");
            }

            @Override
            public Foreign[] newArray(int size) {
                return new Foreign[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes one int so the entry has content in the parcel.
            dest.writeInt(1);
        }
    }

    @Test
    public void aBundleWithUnreadableExtrasIsClearedAndDropped() {
        Bundle sent = TaskerBundles.createBundle(context, "pause");
        sent.putParcelable("foreign", new Foreign());
        // A round trip through a Parcel gives a bundle whose contents are read on first access, so
        // the throwing creator is first reached inside the receiver.
        Parcel parcel = Parcel.obtain();
        parcel.writeBundle(sent);
        parcel.setDataPosition(0);
        Bundle received = parcel.readBundle(getClass().getClassLoader());
        parcel.recycle();

        new FireReceiver().onReceive(context, fire(received));
        // The receiver is expected to empty the bundle it could not read and to ignore the "pause"
        // inside it.
        assertTrue(received.isEmpty());
        assertFalse(context.getFileStreamPath("paused").exists());
    }
}
