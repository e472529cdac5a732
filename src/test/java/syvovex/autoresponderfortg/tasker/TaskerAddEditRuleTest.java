/*
 * Robolectric tests that drive the rule form activity the way the edit screen launches it: an
 * intent whose "data" extra is "add_rule" or "edit_rule" (with an int "id"), then typed text,
 * clicks on controls and a tap on the save button, and finally checks of visibility, field errors
 * and the extras of the result intent. The helpers all read the form field, so a test must open
 * the form before calling them. Edit tests first write a row straight into the rules table through
 * the database helper singleton so the form has something to load. The premium purchase and store
 * reachability set through TestStore are static, so each test sets what it needs and resetStore
 * puts them back afterwards.
 */
package syvovex.autoresponderfortg.tasker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import billing.TestStore;
import database.RulesDatabaseHelper;
import syvovex.autoresponderfortg.R;

@RunWith(RobolectricTestRunner.class)
public class TaskerAddEditRuleTest {
    /**
     * The activity under test, set by open and read by every view helper; opening a second form in
     * one test replaces it.
     */
    private TaskerAddEditRule form;

    /**
     * Runs after every test, pass or fail, because the TestStore switches outlive a test; the next
     * test starts unpaid with a reachable store.
     */
    @After
    public void resetStore() {
        TestStore.setPaid(false);
        TestStore.setAvailable(true);
    }

    /**
     * setup() carries the activity through create, start, post-create and resume, so the layout is
     * inflated and the purchase state applied before any assertion.
     */
    private TaskerAddEditRule open(Intent intent) {
        ActivityController<TaskerAddEditRule> controller = Robolectric.buildActivity(TaskerAddEditRule.class, intent);
        form = controller.setup().get();
        return form;
    }

    private TaskerAddEditRule openNew() {
        return open(new Intent(RuntimeEnvironment.getApplication(), TaskerAddEditRule.class).putExtra("data", "add_rule"));
    }

    /**
     * The id goes in as an int extra, so the long row id is narrowed; a number with no matching
     * row, such as 987654, takes the not-found path.
     */
    private TaskerAddEditRule openEdit(long id) {
        return open(new Intent(RuntimeEnvironment.getApplication(), TaskerAddEditRule.class)
                .putExtra("data", "edit_rule").putExtra("id", (int) id));
    }

    /**
     * Inserts a complete rules row whose fixed parts are group recipients, contact Anna, a 3 to 9
     * second delay, a Monday window of 08:00-12:00, a stored probability of 0.05, the charging
     * requirement and a two-hour pause; the caller picks the received text, the packed reply, the
     * multiple-replies mode and the pattern mode. Returns the row id from SQLiteDatabase.insert,
     * which is -1 if the insert fails.
     */
    private long insertRule(String received, String reply, String multipleReplies, String pattern) {
        ContentValues cv = new ContentValues();
        cv.put("received_message", received);
        cv.put("reply_message", reply);
        cv.put("recipients", "g");
        cv.put("contacts", "Anna");
        cv.put("ignored_contacts", "");
        cv.put("reply_delay", "3");
        cv.put("reply_delay_max", "9");
        cv.put("multiple_reply_delay", "");
        cv.put("multiple_reply_delay_max", "");
        cv.put("disabled", 0);
        cv.put("pattern_matching", pattern);
        cv.put("multiple_replies", multipleReplies);
        cv.put("specific_times", 1);
        cv.put("monday", "08:00-12:00");
        // Stored as a fraction: the edit test expects the field to show "05" and the result to
        // carry "0.05" again.
        cv.put("probability", 0.05);
        cv.put("req_charging", 1);
        cv.put("pause_type", "hours");
        cv.put("pause_value", 2);
        return RulesDatabaseHelper.getInstance(RuntimeEnvironment.getApplication()).getWritableDatabase()
                .insert("rules", null, cv);
    }

    /**
     * The type is chosen by the caller, so asking for the wrong view type fails with a
     * ClassCastException where the result is used.
     */
    private <T extends View> T view(int id) {
        return form.findViewById(id);
    }

    private void type(int id, String text) {
        ((EditText) view(id)).setText(text);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    /**
     * Idling the main looper runs work the click posted before the result is read; the returned
     * intent stays null while the form has set no result, which is how the failure tests see that
     * nothing was saved.
     */
    private Intent save() {
        view(R.id.fab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(form).getResultIntent();
    }

    /**
     * ShadowDialog remembers the last dialog shown in the test, so if the click opened none this
     * returns an earlier dialog or null.
     */
    private Dialog clickForDialog(int id) {
        view(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void newRuleRevealsItselfTakesPreferenceDefaultsAndReturnsTheRule() {
        // Preferences are written before the form opens because the defaults are read at start-up;
        // the delay default "007" with a maximum of "3" comes back as 7 for both, so leading zeros
        // are dropped and the maximum is raised to the minimum.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("default_specific_contacts", "Anna, Ben").putString("default_reply_delay", "007")
                .putString("default_reply_delay_max", "3").apply();
        TestStore.setPaid(true);
        openNew();
        // The second card stays hidden until a received message is typed.
        assertEquals(View.GONE, view(R.id.card_view2).getVisibility());
        assertEquals("Anna, Ben", text(R.id.specific_contacts));

        // The surrounding spaces are trimmed, so the result carries "Hello".
        type(R.id.dialog_feedback, " Hello ");
        assertEquals(View.VISIBLE, view(R.id.card_view2).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.optionsLayout).getVisibility());
        type(R.id.reply_message, "Hi there");
        view(R.id.probability_check).performClick();
        assertEquals(View.VISIBLE, view(R.id.probability_layout).getVisibility());
        // The field holds a percentage: 25 comes back as the fraction "0.25".
        type(R.id.probability, "25");
        // Choosing groups is what makes the recipients extra "g".
        view(R.id.groups).performClick();

        Intent result = save();
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        assertTrue(form.isFinishing());
        // A rule created here has no row yet, so its id comes back as "-1".
        assertEquals("-1", result.getStringExtra("id"));
        assertEquals("Hello", result.getStringExtra("received_message"));
        assertEquals("Hi there", result.getStringExtra("reply_message"));
        assertEquals("none", result.getStringExtra("pattern_matching"));
        assertEquals("single", result.getStringExtra("multiple_answers"));
        assertEquals("g", result.getStringExtra("recipients"));
        assertEquals("Anna, Ben", result.getStringExtra("specific_contacts"));
        assertEquals("7", result.getStringExtra("reply_delay"));
        assertEquals("7", result.getStringExtra("reply_delay_max"));
        assertEquals("0.25", result.getStringExtra("probability"));
        assertEquals("seconds", result.getStringExtra("pause_type"));
        assertEquals("0", result.getStringExtra("prev_rule_timeout"));
        assertEquals("0", result.getStringExtra("time"));
    }

    @Test
    public void emptyMessagesAreFieldErrorsAndNothingIsReturned() {
        openNew();
        save();
        // With both messages empty the first error lands on the received-message field and the
        // form stays open.
        assertNotNull(((EditText) view(R.id.dialog_feedback)).getError());
        assertFalse(form.isFinishing());

        type(R.id.dialog_feedback, "hello");
        view(R.id.reply_message).requestFocus();
        save();
        // Once the received text is filled, the reply field gets the field_required message, and
        // no result intent is ever set.
        assertEquals(form.getString(R.string.field_required), ((EditText) view(R.id.reply_message)).getError());
        assertFalse(form.isFinishing());
        assertNull(shadowOf(form).getResultIntent());
    }

    @Test
    public void twentyFiveRepliesInAllModeShowTheSnackbar() {
        TestStore.setPaid(true);
        openNew();
        type(R.id.dialog_feedback, "hello");
        type(R.id.reply_message, "r0");
        LinearLayout replies = view(R.id.reply_message_layout);
        // Each pass adds one reply field and fills child i with "r" + i, so together with "r0"
        // there are 26 replies in the layout.
        for (int i = 1; i <= 25; i++) {
            view(R.id.add_reply).performClick();
            ((EditText) replies.getChildAt(i)).setText("r" + i);
        }
        // Adding fields switches the mode to sending all replies.
        assertTrue(((CompoundButton) view(R.id.multiple_replies_all)).isChecked());
        // Twenty-six replies in all-mode are refused: the form stays open and the material
        // snackbar shows too_many.
        save();
        assertFalse(form.isFinishing());
        TextView snackbar = form.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals(form.getString(R.string.too_many), snackbar.getText().toString());

        // Removing the last added field leaves 25, which is accepted; replies are joined with
        // "<#>", so the packed text ends with r23<#>r24.
        view(R.id.remove_reply).performClick();
        assertEquals(25, replies.getChildCount());
        save();
        assertTrue(form.isFinishing());
        assertTrue(shadowOf(form).getResultIntent().getStringExtra("reply_message").endsWith("r23<#>r24"));
    }

    @Test
    public void invalidWebhookUrlIsAnErrorAndHeadersArePacked() {
        TestStore.setPaid(true);
        openNew();
        type(R.id.dialog_feedback, "hello");
        // Enabling the webhook swaps the reply field for the webhook settings.
        view(R.id.webhook).performClick();
        assertEquals(View.VISIBLE, view(R.id.webhook_settings_layout).getVisibility());
        assertEquals(View.GONE, view(R.id.reply_message_wrapper).getVisibility());
        // Text that is not a URL gives url_not_valid on the URL field and blocks saving.
        type(R.id.webhook_url, "not a url");
        save();
        assertEquals(form.getString(R.string.url_not_valid), ((EditText) view(R.id.webhook_url)).getError());
        assertFalse(form.isFinishing());

        type(R.id.webhook_url, "https://hooks.example/in");
        type(R.id.webhook_auth_user, "user");
        LinearLayout headers = view(R.id.header_linearLayout);
        // The last child of the header layout is the row still open for input, and the test fills
        // that one.
        LinearLayout row = (LinearLayout) headers.getChildAt(headers.getChildCount() - 1);
        ((EditText) row.getChildAt(0)).setText("X-Key");
        ((EditText) row.getChildAt(1)).setText("42");
        Intent result = save();
        // A user without a password is dropped, and the new empty row adds nothing.
        assertEquals("https://hooks.example/in<##>X-Key<#>42", result.getStringExtra("reply_message"));
        // A webhook rule reports its mode in the multiple_answers extra.
        assertEquals("webhook", result.getStringExtra("multiple_answers"));
    }

    @Test
    public void editingLoadsTheRowAndSavesItBack() {
        // The row uses the "random" multiple-replies mode and the "normal" pattern mode, with two
        // packed replies.
        long id = insertRule("hi*", "One<#>Two", "random", "normal");
        openEdit(id);
        assertEquals(View.VISIBLE, view(R.id.card_view2).getVisibility());
        assertEquals("hi*", text(R.id.dialog_feedback));
        assertEquals("One", text(R.id.reply_message));
        // The packed reply "One<#>Two" is split into two fields, the first showing "One".
        assertEquals(2, ((LinearLayout) view(R.id.reply_message_layout)).getChildCount());
        // Each stored flag turns its control on: pattern "normal" checks pattern matching,
        // recipients "g" checks groups, req_charging checks charging and specific_times shows the
        // time block.
        assertTrue(((CompoundButton) view(R.id.pattern_matching)).isChecked());
        assertTrue(((CompoundButton) view(R.id.groups)).isChecked());
        assertTrue(((CompoundButton) view(R.id.charging)).isChecked());
        assertEquals(View.VISIBLE, view(R.id.times).getVisibility());
        assertEquals("05", text(R.id.probability));

        // Saving without changes hands back the loaded values: the row id as a string, the same
        // packed reply and modes, the 3 to 9 delay, the Monday window under "mo" and the two-hour
        // pause.
        Intent result = save();
        assertEquals(Long.toString(id), result.getStringExtra("id"));
        assertEquals("One<#>Two", result.getStringExtra("reply_message"));
        assertEquals("random", result.getStringExtra("multiple_answers"));
        assertEquals("normal", result.getStringExtra("pattern_matching"));
        assertEquals("3", result.getStringExtra("reply_delay"));
        assertEquals("9", result.getStringExtra("reply_delay_max"));
        assertEquals("1", result.getStringExtra("time"));
        assertEquals("08:00-12:00", result.getStringExtra("mo"));
        assertEquals("0.05", result.getStringExtra("probability"));
        assertEquals("1", result.getStringExtra("req_charging"));
        assertEquals("hours", result.getStringExtra("pause_type"));
        assertEquals("2", result.getStringExtra("pause_value"));
    }

    @Test
    public void loadedWebhookAndDialogflowRulesKeepTheirPackedForm() {
        // URL, user and password are joined by "<#>", and the header sections that follow are each
        // preceded by "<##>".
        String webhook = "https://hooks.example/in<#>user<#>pw<##>X-Key<#>42<##>X-Flag";
        openEdit(insertRule("hello", webhook, "webhook", "none"));
        assertTrue(((CompoundButton) view(R.id.webhook)).isChecked());
        assertEquals("user", text(R.id.webhook_auth_user));
        // Beyond the layout's first child there are three rows for this rule.
        assertEquals(3, ((LinearLayout) view(R.id.header_linearLayout)).getChildCount() - 1);
        // A loaded webhook rule disables the single-reply choice, and saving returns the packed
        // string unchanged.
        assertFalse(view(R.id.multiple_replies_single).isEnabled());
        assertEquals(webhook, save().getStringExtra("reply_message"));

        // A dialogflow2 rule packs the reply text, "///", the language and a "[beta]" marker;
        // loading spreads them over three controls and saving joins them back.
        openEdit(insertRule("hello", "T///de[beta]", "dialogflow2", "none"));
        assertEquals("T", text(R.id.reply_message));
        assertEquals("de", text(R.id.dialogflow_language));
        assertTrue(((CompoundButton) view(R.id.dialogflow_beta)).isChecked());
        assertEquals(View.VISIBLE, view(R.id.dialogflow_language_layout).getVisibility());
        Intent result = save();
        assertEquals("T///de[beta]", result.getStringExtra("reply_message"));
        assertEquals("dialogflow2", result.getStringExtra("multiple_answers"));
    }

    @Test
    public void missingRuleShowsTheToastAndFinishes() {
        // No row has this id, so the form shows rule_doesnt_exist as a toast and finishes.
        openEdit(987654);
        assertEquals(form.getString(R.string.rule_doesnt_exist), ShadowToast.getTextOfLatestToast());
        assertTrue(form.isFinishing());
    }

    @Test
    public void replyFieldsAndDelayPairsFollowTheUser() {
        TestStore.setPaid(true);
        openNew();
        type(R.id.dialog_feedback, "hello");
        LinearLayout replies = view(R.id.reply_message_layout);
        // Two clicks give three reply fields, which switches to all-mode and shows the delay
        // between replies.
        view(R.id.add_reply).performClick();
        view(R.id.add_reply).performClick();
        assertEquals(3, replies.getChildCount());
        assertTrue(((CompoundButton) view(R.id.multiple_replies_all)).isChecked());
        assertEquals(View.VISIBLE, view(R.id.multiple_reply_delay_layout).getVisibility());
        // Three removals leave one field: the first reply field is not removed.
        view(R.id.remove_reply).performClick();
        view(R.id.remove_reply).performClick();
        view(R.id.remove_reply).performClick();
        assertEquals(1, replies.getChildCount());

        // The maximum follows the delay only upward: typing 10 makes it 10, then 20 leaves the
        // user's 30 in place, and 40 lifts it to 40.
        type(R.id.reply_delay, "1");
        type(R.id.reply_delay, "10");
        assertEquals("10", text(R.id.reply_delay_max));
        type(R.id.reply_delay_max, "30");
        type(R.id.reply_delay, "20");
        assertEquals("30", text(R.id.reply_delay_max));
        type(R.id.reply_delay, "40");
        assertEquals("40", text(R.id.reply_delay_max));
        // The delay between multiple replies has the same pairing: 4 is copied to its maximum.
        type(R.id.multiple_reply_delay, "4");
        assertEquals("4", text(R.id.multiple_reply_delay_max));
    }

    @Test
    public void tagChooserInsertsThePlaceholderAtTheCursor() {
        openNew();
        type(R.id.dialog_feedback, "hello");
        EditText reply = view(R.id.reply_message);
        reply.setText("Hi !");
        reply.requestFocus();
        // The cursor sits before "!", at index 3 of "Hi !".
        reply.setSelection(3);
        ListView list = clickForDialog(R.id.add_tags).findViewById(R.id.listView);
        // The tag list is searched for "%name%" so the test does not depend on its order; position
        // stays -1 if the tag is absent.
        int position = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if ("%name%".equals(((la.ReplacementTag) list.getAdapter().getItem(i)).getTag())) {
                position = i;
            }
        }
        // Picking the tag inserts it at the cursor: "Hi " + "%name%" + "!".
        list.performItemClick(null, position, position);
        assertEquals("Hi %name%!", reply.getText().toString());
    }

    @Test
    public void infoIconsOpenTheirDialogs() {
        openNew();
        // Only the exact-match dialog has its text checked; the other icons are checked just for a
        // showing dialog.
        Dialog dialog = clickForDialog(R.id.info_exact);
        assertEquals(form.getString(R.string.exact_match_dialog),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.dismiss();
        assertTrue(clickForDialog(R.id.info_pattern).isShowing());
        assertTrue(clickForDialog(R.id.info_webhook).isShowing());
        assertTrue(clickForDialog(R.id.info_delay).isShowing());
    }

    @Test
    public void replyToAllWritesTheStarAndItsAlertHonoursSkip() {
        openNew();
        // Similarity matching is picked first so the test can see reply_to_all switch back to
        // exact match.
        view(R.id.similarity_match).performClick();
        // Tapping reply_to_all puts "*" in the received-message field and shows an alert.
        Dialog alert = clickForDialog(R.id.reply_to_all);
        assertEquals("*", text(R.id.dialog_feedback));
        assertTrue(((CompoundButton) view(R.id.exact_match)).isChecked());
        ((CompoundButton) alert.findViewById(R.id.skip)).setChecked(true);
        ((androidx.appcompat.app.AlertDialog) alert).getButton(Dialog.BUTTON_POSITIVE).performClick();
        // Checking skip and pressing the positive button stores all_alert as true.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(PreferenceManager.getDefaultSharedPreferences(form).getBoolean("all_alert", false));

        // After clearing ShadowDialog, a null latest dialog shows that the second tap opens no
        // alert.
        ShadowDialog.reset();
        view(R.id.reply_to_all).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void storeButtonsAndTheLanguageLinkOpenViews() {
        openNew();
        // The store button opens a market details page through an ACTION_VIEW intent.
        view(R.id.whatsapp).performClick();
        Intent store = shadowOf(form).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=syvovex.autoresponderforwa", store.getDataString());

        // The language info icon opens the Dialogflow language reference, also as ACTION_VIEW.
        view(R.id.info_dialogflow_language).performClick();
        Intent link = shadowOf(form).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://cloud.google.com/dialogflow/es/docs/reference/language", link.getDataString());
    }

    @Test
    public void unpaidUsersSeeTheGatedControlsLocked() {
        // Without the purchase the delay, pattern matching, webhook and add-reply controls are
        // disabled and get_premium is shown.
        openNew();
        type(R.id.dialog_feedback, "hello");
        assertFalse(view(R.id.reply_delay).isEnabled());
        assertFalse(view(R.id.pattern_matching).isEnabled());
        assertFalse(view(R.id.webhook).isEnabled());
        assertFalse(view(R.id.add_reply).isEnabled());
        assertEquals(View.VISIBLE, view(R.id.get_premium).getVisibility());
    }

    @Test
    public void paidUsersGetTheGatedControlsAndNoPremiumButton() {
        TestStore.setPaid(true);
        openNew();
        type(R.id.dialog_feedback, "hello");
        assertTrue(view(R.id.reply_delay).isEnabled());
        assertTrue(view(R.id.pattern_matching).isEnabled());
        assertTrue(view(R.id.webhook).isEnabled());
        // Dialogflow stays disabled even with the purchase, while the other gated controls open up
        // and get_premium hides.
        assertFalse(view(R.id.dialogflow).isEnabled());
        assertEquals(View.GONE, view(R.id.get_premium).getVisibility());
    }

    @Test
    public void aConnectionErrorLocksUntilTheStoreAnswers() {
        TestStore.setPaid(true);
        // The purchase is recorded but the store is unreachable.
        TestStore.setAvailable(false);
        ActivityController<TaskerAddEditRule> controller = Robolectric.buildActivity(TaskerAddEditRule.class,
                new Intent().putExtra("data", "add_rule")).setup();
        form = controller.get();
        // The test calls the listener callbacks itself; after onError(2) the gated controls stay
        // locked even though the purchase exists.
        form.onUpdated();
        form.onError(2);
        assertFalse(view(R.id.webhook).isEnabled());
        assertFalse(view(R.id.reply_delay).isEnabled());

        TestStore.setAvailable(true);
        // Once the store is reachable, a pause and resume is enough to unlock the webhook control.
        controller.pause().resume();
        assertTrue(view(R.id.webhook).isEnabled());
    }
}
