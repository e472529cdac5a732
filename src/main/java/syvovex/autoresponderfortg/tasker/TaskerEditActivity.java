/*
 * The action is read from a spinner; simple actions finish at once, while rule actions open
 * TaskerAddEditRule and finish only in onActivityResult. Both paths end in finishWith, which
 * returns the bundle with the action as blurb under RESULT_OK. The spinner is read again when the
 * form returns, so the action saved is whatever is selected at that moment.
 */
package syvovex.autoresponderfortg.tasker;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;

import app.tasker.TaskerBundles;

import syvovex.autoresponderfortg.R;

/**
 * The screen Tasker opens to edit the plug-in's setting. The user picks one of the actions that
 * FireReceiver handles; add_rule and edit_rule go through the rule form first. The setting goes
 * back to Tasker as the bundle FireReceiver reads and a blurb naming the action.
 */
public class TaskerEditActivity extends AppCompatActivity {
    /**
     * The host looks for the setting and its summary under these exact keys.
     */
    static final String EXTRA_BUNDLE = "com.twofortyfouram.locale.intent.extra.BUNDLE";
    static final String EXTRA_BLURB = "com.twofortyfouram.locale.intent.extra.BLURB";
    /**
     * Checked in onActivityResult to tell the rule form's result from any other.
     */
    private static final int REQUEST_RULE = 1;
    Spinner actionSpinner;
    EditText ruleIdInput;
    EditText replyTextInput;
    EditText randomMessageIdInput;
    EditText goToRuleIdInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tasker_edit);
        actionSpinner = (Spinner) findViewById(R.id.tasker_action);
        ruleIdInput = (EditText) findViewById(R.id.tasker_rule_id);
        replyTextInput = (EditText) findViewById(R.id.tasker_reply_text);
        randomMessageIdInput = (EditText) findViewById(R.id.tasker_random_message_id);
        goToRuleIdInput = (EditText) findViewById(R.id.tasker_go_to_rule_id);
        findViewById(R.id.tasker_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                save();
            }
        });
    }

    private void save() {
        // The spinner's items are cast to String, so its adapter must hold strings; a null
        // selection would make the string switch throw a NullPointerException.
        String action = (String) actionSpinner.getSelectedItem();
        // Trimmed so that an id of only spaces counts as empty below.
        String ruleId = ruleIdInput.getText().toString().trim();
        switch (action) {
            case "pause":
            case "unpause":
            case "toggle":
                // These three carry no parameters, only the action.
                finishWith(action, TaskerBundles.createBundle(this, action));
                break;
            case "add_rule":
                // No id is needed; the rule's fields come back from the form and are bundled in
                // onActivityResult.
                startActivityForResult(new Intent(this, TaskerAddEditRule.class).putExtra("data", "add_rule"), REQUEST_RULE);
                break;
            case "reply":
                // The full bundle takes the action and then string parameters in a fixed order;
                // for reply only the last three are filled: random message id, reply text and
                // go-to rule id.
                finishWith(action, TaskerBundles.createFullBundle(this, action, null, null, null, null, null, null,
                        null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                        null, null, null, null, null, null, null, null, null,
                        randomMessageIdInput.getText().toString(), replyTextInput.getText().toString(),
                        goToRuleIdInput.getText().toString()));
                break;
            default:
                // edit_rule and the rule actions name the rule by its id.
                if (ruleId.isEmpty()) {
                    ruleIdInput.setError(getString(R.string.field_required));
                    return;
                }
                // The rule form needs an int id to load the rule; the other rule actions pass the
                // id text as typed.
                if (action.equals("edit_rule")) {
                    int id;
                    try {
                        // Text such as "12a" or a number beyond int range throws here and puts an
                        // error on the field instead of opening the form.
                        id = Integer.parseInt(ruleId);
                    } catch (NumberFormatException e) {
                        ruleIdInput.setError(getString(R.string.tasker_rule_id_not_a_number));
                        return;
                    }
                    startActivityForResult(new Intent(this, TaskerAddEditRule.class).putExtra("data", "edit_rule")
                            .putExtra("id", id), REQUEST_RULE);
                } else {
                    finishWith(action, TaskerBundles.createFullBundle(this, action, ruleId, null, null, null, null,
                            null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                            null, null, null, null, null, null, null, null, null, null, null, null, null));
                }
                break;
        }
    }

    /**
     * The rule form's result: each of its extras goes into its own place of the full bundle.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled form or a different request returns without finishing, so the screen stays
        // open for another choice.
        if (requestCode != REQUEST_RULE || resultCode != RESULT_OK || data == null) {
            return;
        }
        String action = (String) actionSpinner.getSelectedItem();
        // Every form extra is read as a string, including the id; the order must match the
        // parameter order of createFullBundle, and the last three reply-only places stay null.
        finishWith(action, TaskerBundles.createFullBundle(this, action, data.getStringExtra("id"),
                data.getStringExtra("received_message"), data.getStringExtra("reply_message"),
                data.getStringExtra("specific_contacts"), data.getStringExtra("ignored_contacts"),
                data.getStringExtra("recipients"), data.getStringExtra("multiple_answers"),
                data.getStringExtra("time"), data.getStringExtra("mo"), data.getStringExtra("tu"),
                data.getStringExtra("we"), data.getStringExtra("th"), data.getStringExtra("fr"),
                data.getStringExtra("sa"), data.getStringExtra("su"), data.getStringExtra("reply_delay"),
                data.getStringExtra("reply_delay_max"), data.getStringExtra("multiple_reply_delay"),
                data.getStringExtra("multiple_reply_delay_max"), data.getStringExtra("pattern_matching"),
                data.getStringExtra("pause_type"), data.getStringExtra("pause_value"),
                data.getStringExtra("req_screen_off"), data.getStringExtra("req_charging"),
                data.getStringExtra("req_silent"), data.getStringExtra("req_do_not_disturb"),
                data.getStringExtra("req_car_mode"), data.getStringExtra("prev_rule_timeout"),
                data.getStringExtra("priority_notification"), data.getStringExtra("probability"),
                null, null, null));
    }

    private void finishWith(String action, Bundle bundle) {
        // Only this method sets a result, so leaving the screen any other way keeps the default
        // cancelled result.
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_BUNDLE, bundle).putExtra(EXTRA_BLURB, action));
        finish();
    }
}
