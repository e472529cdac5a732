/*
 * Robolectric tests of the plug-in edit screen: save() opens it with the EDIT_SETTING intent,
 * picks an action from the tasker_actions array in the spinner, fills the rule id and, for the
 * reply action, three more fields, then taps save. setting() then checks that the screen finished
 * with RESULT_OK and the expected blurb and hands back the settings bundle, whose keys all start
 * with PREFIX. The add_rule and edit_rule actions go through the rule form started for a result,
 * and the bundle only appears once that form's result is fed back.
 */
package syvovex.autoresponderfortg.tasker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

import syvovex.autoresponderfortg.R;

@RunWith(RobolectricTestRunner.class)
public class TaskerEditActivityTest {
    /**
     * Every key in the returned settings bundle starts with this string.
     */
    private static final String PREFIX = "syvovex.autoresponderfortg.tasker.extra.";
    private TaskerEditActivity screen;

    /** Opens the screen as Tasker does, picks the action, fills the fields and taps save. */
    private void save(String action, String ruleId, String... reply) {
        // The component is looked up through the package manager, not named, so the test also
        // checks that the manifest routes EDIT_SETTING to this screen; without that filter
        // resolveActivity returns null and the test fails here.
        Intent edit = new Intent("com.twofortyfouram.locale.intent.action.EDIT_SETTING")
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        edit.setComponent(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(edit, 0)
                .activityInfo.getComponentName());
        screen = Robolectric.buildActivity(TaskerEditActivity.class, edit).setup().get();
        // The action is chosen by its string value; indexOf gives -1 for a name not in the array.
        String[] actions = screen.getResources().getStringArray(R.array.tasker_actions);
        ((Spinner) screen.findViewById(R.id.tasker_action)).setSelection(Arrays.asList(actions).indexOf(action));
        ((EditText) screen.findViewById(R.id.tasker_rule_id)).setText(ruleId);
        // Reply fields are filled only when all three values are given; the other calls pass none.
        if (reply.length == 3) {
            ((EditText) screen.findViewById(R.id.tasker_reply_text)).setText(reply[0]);
            ((EditText) screen.findViewById(R.id.tasker_random_message_id)).setText(reply[1]);
            ((EditText) screen.findViewById(R.id.tasker_go_to_rule_id)).setText(reply[2]);
        }
        screen.findViewById(R.id.tasker_save).performClick();
    }

    /**
     * Asserts the finish, result code and blurb too, so calling it on a screen that did not save
     * fails here.
     */
    private Bundle setting(String blurb) {
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals(blurb, result.getStringExtra("com.twofortyfouram.locale.intent.extra.BLURB"));
        return result.getBundleExtra("com.twofortyfouram.locale.intent.extra.BUNDLE");
    }

    @Test
    public void stateActionsReturnTheShortBundle() {
        // State actions need no rule id; the bundle holds exactly two entries, the action and
        // version code 1.
        save("toggle", "");
        Bundle bundle = setting("toggle");
        assertEquals("toggle", bundle.getString(PREFIX + "STRING"));
        assertEquals(1, bundle.getInt(PREFIX + "INT_VERSION_CODE"));
        assertEquals(2, bundle.size());
    }

    @Test
    public void addRuleGoesThroughTheRuleForm() {
        save("add_rule", "");
        ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals("add_rule", started.intent.getStringExtra("data"));

        // The form is built from the very intent the screen started, filled and saved;
        // receiveResult passes its code and intent back as onActivityResult would.
        TaskerAddEditRule form = Robolectric.buildActivity(TaskerAddEditRule.class, started.intent).setup().get();
        ((EditText) form.findViewById(R.id.dialog_feedback)).setText("Hello");
        ((EditText) form.findViewById(R.id.reply_message)).setText("Hi");
        form.findViewById(R.id.fab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(screen).receiveResult(started.intent, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());

        Bundle bundle = setting("add_rule");
        assertEquals("add_rule", bundle.getString(PREFIX + "STRING"));
        // The form's result is copied into the bundle: the new-rule id "-1", both messages,
        // default modes and pause type, an empty probability and no direct reply.
        assertEquals("-1", bundle.getString(PREFIX + "STRING_RULE_ID"));
        assertEquals("Hello", bundle.getString(PREFIX + "STRING_RECEIVED_MESSAGE"));
        assertEquals("Hi", bundle.getString(PREFIX + "STRING_SEND_MESSAGE"));
        assertEquals("none", bundle.getString(PREFIX + "STRING_PATTERN_MATCHING"));
        assertEquals("single", bundle.getString(PREFIX + "STRING_MULTIPLE_ANSWERS"));
        assertEquals("seconds", bundle.getString(PREFIX + "STRING_PAUSE_TYPE"));
        assertEquals("", bundle.getString(PREFIX + "STRING_PROBABILITY"));
        assertNull(bundle.getString(PREFIX + "STRING_DIRECT_REPLY"));
    }

    @Test
    public void editRuleOpensTheFormOnTheTypedIdAndACancelReturnsNothing() {
        save("edit_rule", "12");
        ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals("edit_rule", started.intent.getStringExtra("data"));
        // The typed id reaches the form as the int 12; a cancelled form leaves the screen open
        // with nothing saved.
        assertEquals(12, started.intent.getIntExtra("id", 0));
        shadowOf(screen).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        assertFalse(screen.isFinishing());
    }

    @Test
    public void ruleActionsCarryTheRuleId() {
        // Spaces around the typed id are trimmed.
        save("disable_rule", " 7 ");
        Bundle bundle = setting("disable_rule");
        assertEquals("disable_rule", bundle.getString(PREFIX + "STRING"));
        assertEquals("7", bundle.getString(PREFIX + "STRING_RULE_ID"));
    }

    @Test
    public void replyCarriesTheReplyFields() {
        save("reply", "", "On my way", "abc123", "4");
        Bundle bundle = setting("reply");
        assertEquals("On my way", bundle.getString(PREFIX + "STRING_DIRECT_REPLY"));
        assertEquals("abc123", bundle.getString(PREFIX + "STRING_RANDOM_MESSAGE_ID"));
        assertEquals("4", bundle.getString(PREFIX + "STRING_GO_TO_RULE_ID"));
        // The reply action carries its three fields and no rule id.
        assertNull(bundle.getString(PREFIX + "STRING_RULE_ID"));
    }

    @Test
    public void aMissingOrNonNumericRuleIdIsAFieldError() {
        // An empty id is a field error; a non-numeric one gets tasker_rule_id_not_a_number and the
        // form is never started.
        save("delete_rule", "");
        assertNotNull(((EditText) screen.findViewById(R.id.tasker_rule_id)).getError());
        assertFalse(screen.isFinishing());

        save("edit_rule", "seven");
        assertEquals(screen.getString(R.string.tasker_rule_id_not_a_number),
                ((EditText) screen.findViewById(R.id.tasker_rule_id)).getError());
        assertNull(shadowOf(screen).getNextStartedActivityForResult());
        assertFalse(screen.isFinishing());
    }
}
