/*
 * Shows a form for creating or editing one auto-reply rule and hands the finished rule back to the
 * caller as string extras on a result Intent; it never writes the rule itself. onCreate binds the
 * views and installs the listeners. When the launch carries a "data" extra of "edit_rule", it
 * first reads the rule's row by "id" from the rules table and fills the form from it. On save, the
 * fields are checked and flattened: several replies, webhook settings and Dialogflow options are
 * all packed into reply_message using the markers "<#>", "<##>", "///" and "[beta]". onUpdated
 * unlocks the gated controls when isPremium is true. Dialogflow mode and webhook mode share the
 * reply controls and exclude each other, and the handlers share state through the reveal flags,
 * the stashed reply texts and the webhook row list.
 */
package syvovex.autoresponderfortg.tasker;

import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.CursorIndexOutOfBoundsException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.util.Linkify;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.URLUtil;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import la.ReplacementTag;

import ma.ReplacementTagAdapter;

import na.ReplyRuleManager;
import na.RuleEventListener;
import na.RuleSettings;

import o3.ThemedDialogBuilder;

import database.RulesDatabaseHelper;

import syvovex.autoresponderfortg.R;

import ua.LinkOpener;

/**
 * Acts as a RuleEventListener. onUpdated chooses between unlocking and locking the gated controls
 * based on isPremium, and onError always takes the locking path.
 */
public class TaskerAddEditRule extends AppCompatActivity implements RuleEventListener {
    EditText replyDelayMaxInput;
    Button viberButton;
    EditText multipleReplyDelayInput;
    ImageView dialogflowInfoIcon;
    EditText multipleReplyDelayMaxInput;
    ImageView webhookInfoIcon;
    RadioButton contactsRadio;
    RelativeLayout dialogflowLanguageLayout;
    RadioButton groupsRadio;
    CheckBox dialogflowBetaCheck;
    RadioButton bothRadio;
    ImageView dialogflowLanguageInfoIcon;
    Button addReplyButton;
    EditText dialogflowLanguageInput;
    Button removeReplyButton;
    ConstraintLayout webhookSettingsLayout;
    RadioButton multipleRepliesSingleRadio;
    RadioButton multipleRepliesAllRadio;
    RadioButton multipleRepliesRandomRadio;
    TextView multipleReplyDelayText;
    LinearLayout multipleReplyDelayLayout;
    TextView multipleRepliesText;
    ViewGroup replyMessageLayout;
    ImageButton addTagsButton;
    CheckBox specificTimesCheck;
    /**
     * A helper from getInstance. Its writable database is used here only for the one query that
     * loads a rule being edited.
     */
    RulesDatabaseHelper databaseHelper;
    CheckBox prevRuleTimeoutCheck;
    SQLiteDatabase database;
    EditText prevRuleTimeoutSecondsInput;
    /**
     * Default shared preferences. They supply the defaults for a new rule and hold the all_alert
     * and rule_added flags read by the click handlers.
     */
    SharedPreferences prefs;
    TextInputLayout probabilityLayout;
    CheckBox probabilityCheck;
    Menu menu;
    EditText probabilityInput;
    CheckBox priorityNotificationCheck;
    CheckBox screenOffCheck;
    /**
     * Holds the min reply delay text last copied into the max field. While the max field still
     * equals this text, the max keeps following the min.
     */
    String lastReplyDelayMin;
    CheckBox chargingCheck;
    /**
     * Counterpart of lastReplyDelayMin for the pair of delays between multiple replies.
     */
    String lastMultipleReplyDelay;
    CheckBox silentCheck;
    /**
     * Answers isPremium and supplies the config that ruleSettings is built from, so it must be
     * created before ruleSettings.
     */
    private ReplyRuleManager ruleManager;
    CheckBox doNotDisturbCheck;
    /**
     * Released in onDestroy. Refreshed in onResume, but only when getConnectionState returns 0.
     */
    private RuleSettings ruleSettings;
    CheckBox carModeCheck;
    RelativeLayout timesLayout;
    private FirebaseAnalytics analytics;
    EditText mondayInput;
    EditText tuesdayInput;
    /**
     * Themed context that every info dialog, the tag chooser and the reply-to-all alert are built
     * on. onCreate creates it before any listener that could open a dialog.
     */
    private ContextThemeWrapper dialogContext;
    EditText wednesdayInput;
    EditText thursdayInput;
    EditText fridayInput;
    EditText saturdayInput;
    EditText sundayInput;
    EditText pauseValueInput;
    Spinner pauseSpinner;
    Button getPremiumButton;
    CardView cardView;
    EditText receivedMessageInput;
    ConstraintLayout optionsLayout;
    RadioGroup matchingRadioGroup;
    FloatingActionButton saveButton;
    RadioButton exactMatchRadio;
    CheckBox dialogflowCheck;
    RadioButton similarityMatchRadio;
    CheckBox webhookCheck;
    RadioButton patternMatchingRadio;
    EditText webhookUrlInput;
    RadioButton patternMatchingExpertRadio;
    EditText webhookAuthUserInput;
    RadioButton welcomeMessageRadio;
    EditText webhookAuthPwInput;
    EditText replyMessageInput;
    TextView replyMessageText;
    LinearLayout headerLayout;
    Button facebookLikeButton;
    EditText specificContactsInput;
    Button instagramButton;
    EditText ignoredContactsInput;
    Button whatsappButton;
    EditText replyDelayInput;
    Button signalButton;
    /**
     * Id of the rule being edited. It stays -1 for a new rule, and it is always sent back as the
     * string extra "id", so a new rule returns "-1".
     */
    private int selectedRuleId = -1;
    /**
     * Reply text stashed while Dialogflow mode borrows the reply field for its token. Unchecking
     * Dialogflow puts this text back.
     */
    String savedReplyText = "";
    /**
     * Dialogflow token stashed while the reply field shows normal replies. Checking Dialogflow
     * again restores it.
     */
    String savedDialogflowText = "";
    /**
     * This flag and the next two make sure revealOptions shows and animates each part only once,
     * however many keystrokes call it.
     */
    boolean contentRevealed = false;
    boolean buttonRevealed = false;
    boolean optionsRevealed = false;
    /**
     * Reply fields beyond the main one, in the same order as on screen. Remove drops the last
     * entry, and save appends the non-blank ones after the main reply, joined with "<#>".
     */
    List<EditText> extraReplyInputs = new ArrayList<>();
    /**
     * One entry per webhook header row, stored as {row layout, key field, value field}. Save reads
     * only indexes 1 and 2.
     */
    List<View[]> webhookRows = new ArrayList<>();
    /**
     * Guards the menu lookup when an edited rule hides the go-pro action.
     */
    boolean menuReady = false;
    /**
     * Set at the start of an edit_rule load. It decides between two flows: for a new rule, the
     * form reveals itself as the user types and takes defaults from preferences; for an edit, all
     * sections are shown at once.
     */
    boolean isEditing = false;
    /**
     * 0 for ordinary rules. It is 1 or 2 when the loaded rule was stored as "dialogflow" or
     * "dialogflow2". Only loading sets it. Save uses it to pick the stored mode and to append the
     * language and beta markers.
     */
    int dialogflowMode = 0;
    /**
     * Set for loaded Dialogflow and webhook rules, so that unlockPremiumFeatures keeps
     * single/random and add/remove disabled, just as the mode switches left them.
     */
    boolean repliesLocked = false;
    /**
     * Becomes true in unlockPremiumFeatures. It keeps revealOptions from showing the premium
     * button and decides whether save errors scroll to the button or to the card.
     */
    boolean fullOptionsEnabled = false;

    /**
     * Adds an empty header row. It is used when webhook mode opens with no rows, after loaded
     * rows, and whenever a key field first gets text.
     */
    private void addWebhookRow() {
        addWebhookRow(null, null);
    }

    /**
     * Builds one key/value row of EditTexts inside headerLayout and records it in webhookRows.
     * Either argument may be null, which leaves that field empty and showing its hint.
     */
    private void addWebhookRow(String key, String value) {
        EditText valueInput = new EditText(this);
        valueInput.setHint(getResources().getString(R.string.value));
        valueInput.setEms(6);
        valueInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        valueInput.setSingleLine(true);
        valueInput.setMaxLines(1);
        valueInput.setGravity(Gravity.CENTER);
        // The value field needs its generated id before the key field is built, because the key's
        // next-focus targets point to that id.
        valueInput.setId(View.generateViewId());
        valueInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
        if (value != null) {
            valueInput.setText(value);
        }
        EditText keyInput = new EditText(this);
        keyInput.setHint(getResources().getString(R.string.key));
        keyInput.setEms(6);
        keyInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        keyInput.setSingleLine(true);
        keyInput.setMaxLines(1);
        keyInput.setGravity(Gravity.CENTER);
        keyInput.setNextFocusDownId(valueInput.getId());
        keyInput.setNextFocusForwardId(valueInput.getId());
        // The key text is filled in before the watcher below is attached, so a preloaded key does
        // not spawn an extra row. Callers that load rows add the trailing empty row themselves.
        if (key != null) {
            keyInput.setText(key);
        }
        LinearLayout row = new LinearLayout(this);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setWeightSum(2.0F);
        // One weighted params object is shared by both fields and the row. The two fields each
        // take weight 1 of the row's weight sum of 2, so they get equal halves.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0F);
        keyInput.setLayoutParams(params);
        valueInput.setLayoutParams(params);
        row.setLayoutParams(params);
        row.addView(keyInput, params);
        row.addView(valueInput, params);
        headerLayout.addView(row, params);
        // Entries are added in screen order. Save walks this list to build the header part of the
        // webhook string.
        webhookRows.add(new View[]{row, keyInput, valueInput});
        // As soon as a key is typed, append a fresh empty row below
        keyInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {}

            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                // The watcher removes itself the first time the text is non-empty, so each key
                // field adds at most one new row. Clearing the key later does not remove any row.
                if (sequence.length() >= 1) {
                    keyInput.removeTextChangedListener(this);
                    addWebhookRow();
                }
            }
        });
    }

    /**
     * Swaps the reply area between normal replies and the Dialogflow fields. The checkbox listener
     * calls it, and so does loading a Dialogflow rule, directly.
     */
    private void onDialogflowChecked(boolean checked) {
        // Dialogflow and webhook exclude each other. If webhook is on, the check is undone and
        // nothing else changes. The setChecked(false) call re-enters this method with false, hits
        // the same guard and returns with no further change.
        if (webhookCheck.isChecked()) {
            dialogflowCheck.setChecked(false);
            return;
        }
        // Dialogflow mode runs with the all-replies mode, so the other modes and adding or
        // removing reply fields are disabled while it is on, and enabled again when it is turned
        // off.
        multipleRepliesSingleRadio.setEnabled(!checked);
        multipleRepliesRandomRadio.setEnabled(!checked);
        removeReplyButton.setEnabled(!checked);
        addReplyButton.setEnabled(!checked);
        if (checked) {
            webhookCheck.setVisibility(View.GONE);
            webhookInfoIcon.setVisibility(View.GONE);
            addTagsButton.setVisibility(View.GONE);
            // The normal reply text is stashed before the field is reused for the access token.
            // The token stashed on the last uncheck is then put back.
            savedReplyText = replyMessageInput.getText().toString();
            // Checking the all radio fires its listener, which shows the delay-between-replies
            // inputs.
            multipleRepliesAllRadio.setChecked(true);
            replyMessageInput.setHint("Client access token (Dialogflow)");
            replyMessageText.setText("Dialogflow ES");
            replyMessageInput.setText(savedDialogflowText);
            replyMessageInput.requestFocus();
            dialogflowLanguageLayout.setVisibility(View.VISIBLE);
            dialogflowBetaCheck.setVisibility(View.VISIBLE);
        } else {
            webhookCheck.setVisibility(View.VISIBLE);
            webhookInfoIcon.setVisibility(View.VISIBLE);
            addTagsButton.setVisibility(View.VISIBLE);
            // Mirror of the checked branch: the token is stashed so that checking again restores
            // it, and the stashed reply text comes back.
            savedDialogflowText = replyMessageInput.getText().toString();
            replyMessageInput.setHint(getResources().getString(R.string.reply_message_hint));
            replyMessageText.setText(getResources().getString(R.string.reply_message));
            replyMessageInput.setText(savedReplyText);
            dialogflowLanguageLayout.setVisibility(View.GONE);
            dialogflowBetaCheck.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the delay label and inputs only for the all-replies mode. The all radio's listener
     * drives it, and code that selects that radio also calls it directly.
     */
    private void showMultipleReplyDelay(boolean show) {
        multipleReplyDelayText.setVisibility(show ? View.VISIBLE : View.GONE);
        multipleReplyDelayLayout.setVisibility(!show ? View.GONE : View.VISIBLE);
    }

    /**
     * The locking path, the mirror of unlockPremiumFeatures: the same gated controls are disabled
     * and fullOptionsEnabled is cleared. dialogflowCheck stays disabled as onCreate left it.
     */
    private void lockPremiumFeatures() {
        replyDelayInput.setEnabled(false);
        replyDelayMaxInput.setEnabled(false);
        patternMatchingRadio.setEnabled(false);
        patternMatchingExpertRadio.setEnabled(false);
        welcomeMessageRadio.setEnabled(false);
        multipleRepliesAllRadio.setEnabled(false);
        multipleRepliesSingleRadio.setEnabled(false);
        multipleRepliesRandomRadio.setEnabled(false);
        addReplyButton.setEnabled(false);
        removeReplyButton.setEnabled(false);
        specificTimesCheck.setEnabled(false);
        prevRuleTimeoutCheck.setEnabled(false);
        probabilityCheck.setEnabled(false);
        screenOffCheck.setEnabled(false);
        chargingCheck.setEnabled(false);
        silentCheck.setEnabled(false);
        doNotDisturbCheck.setEnabled(false);
        carModeCheck.setEnabled(false);
        webhookCheck.setEnabled(false);
        fullOptionsEnabled = false;
    }

    /**
     * Info dialog for the contacts fields. Both contacts info icons open it.
     */
    private void showContactsInfo() {
        // The chain ends in show().findViewById because the message TextView belongs to the shown
        // dialog. Linkify then runs on that view so the appended link text can be tapped.
        TextView messageView = new ThemedDialogBuilder(dialogContext)
                .setTitle(getResources().getString(R.string.contacts))
                .setMessage(getResources().getString(R.string.contact_info)
                + "\n\nhelpdesk.example/contacts")
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        }).show().findViewById(android.R.id.message);
        Linkify.addLinks(messageView, Linkify.WEB_URLS);
        messageView.setLinksClickable(true);
    }

    /**
     * Info dialog for the reply delay inputs, linkified the same way as the contacts dialog.
     */
    private void showReplyDelayInfo() {
        TextView messageView = new ThemedDialogBuilder(dialogContext)
                .setTitle(getResources().getString(R.string.reply_delay))
                .setMessage(getResources().getString(R.string.reply_delay_info)
                + "\n\nhelpdesk.example/delay")
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        }).show().findViewById(android.R.id.message);
        Linkify.addLinks(messageView, Linkify.WEB_URLS);
        messageView.setLinksClickable(true);
    }

    /**
     * Two buttons. Cancel only closes the dialog. The Dialogflow button closes it and then starts
     * an ACTION_VIEW intent for the Dialogflow ES documentation.
     */
    private void showDialogflowInfo() {
        new ThemedDialogBuilder(dialogContext).setTitle("Dialogflow ES")
                .setMessage(getResources().getString(R.string.dialogflow_dialog))
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        }).setPositiveButton("Dialogflow", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                Intent intent = new Intent("android.intent.action.VIEW",
                        Uri.parse("https://cloud.google.com/dialogflow/es/docs"));
                TaskerAddEditRule.this.startActivity(intent);
            }
        }).show();
    }

    /**
     * Explains exact matching. The message is linkified after show(), like the other message-based
     * dialogs.
     */
    private void showExactMatchInfo() {
        TextView messageView = new ThemedDialogBuilder(dialogContext)
                .setTitle(getResources().getString(R.string.exact_match))
                .setMessage(getResources().getString(R.string.exact_match_dialog))
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        }).show().findViewById(android.R.id.message);
        Linkify.addLinks(messageView, Linkify.WEB_URLS);
        messageView.setLinksClickable(true);
    }

    /**
     * Uses a custom layout instead of a message text, so there is no linkify step afterwards.
     */
    private void showPatternMatchingInfo() {
        new ThemedDialogBuilder(dialogContext).setTitle(getResources().getString(R.string.pattern_matching))
                .setView(R.layout.pattern_dialog)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        }).show();
    }

    /**
     * Same shape as the pattern matching dialog, built on the expert layout.
     */
    private void showPatternMatchingExpertInfo() {
        new ThemedDialogBuilder(dialogContext).setTitle(getResources().getString(R.string.pattern_matching_expert))
                .setView(R.layout.pattern_expert_dialog)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        }).show();
    }

    /**
     * Explains the pause setting handled by pauseSpinner and pauseValueInput.
     */
    private void showPauseRuleInfo() {
        TextView messageView = new ThemedDialogBuilder(dialogContext)
                .setTitle(getResources().getString(R.string.pause_rule_for))
                .setMessage(getResources().getString(R.string.pause_rule_for_info)
                + "\n\nhelpdesk.example/pause-rule-for")
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        }).show().findViewById(android.R.id.message);
        Linkify.addLinks(messageView, Linkify.WEB_URLS);
        messageView.setLinksClickable(true);
    }

    /**
     * Explains similarity matching, with the message linkified after show().
     */
    private void showSimilarityMatchInfo() {
        TextView messageView = new ThemedDialogBuilder(dialogContext)
                .setTitle(getResources().getString(R.string.similarity_match))
                .setMessage(getResources().getString(R.string.similarity_match_dialog)
                + "\n\nhelpdesk.example/similarity-match")
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        }).show().findViewById(android.R.id.message);
        Linkify.addLinks(messageView, Linkify.WEB_URLS);
        messageView.setLinksClickable(true);
    }

    /**
     * Built on a custom layout, like the pattern dialogs, so it has no message view to linkify.
     */
    private void showWebhookInfo() {
        new ThemedDialogBuilder(dialogContext).setTitle(getResources().getString(R.string.webhook))
                .setView(R.layout.webhook_dialog)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        }).show();
    }

    /**
     * Explains the welcome message matching mode, which replaces the received text with a
     * placeholder.
     */
    private void showWelcomeMessageInfo() {
        TextView messageView = new ThemedDialogBuilder(dialogContext)
                .setTitle(getResources().getString(R.string.welcome_message))
                .setMessage(getResources().getString(R.string.welcome_message_dialog)
                + "\n\nhelpdesk.example/welcome-message")
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        }).show().findViewById(android.R.id.message);
        Linkify.addLinks(messageView, Linkify.WEB_URLS);
        messageView.setLinksClickable(true);
    }

    /**
     * Explains the previous-rule timeout option controlled by prevRuleTimeoutCheck.
     */
    private void showPrevRuleTimeoutInfo() {
        TextView messageView = new ThemedDialogBuilder(dialogContext)
                .setTitle(getResources().getString(R.string.prev_rule_timeout_checkbox))
                .setMessage(getResources().getString(R.string.prev_rule_timeout_info)
                + "\n\nhelpdesk.example/rule-timeout")
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        }).show().findViewById(android.R.id.message);
        Linkify.addLinks(messageView, Linkify.WEB_URLS);
        messageView.setLinksClickable(true);
    }

    /**
     * Explains the priority notification checkbox.
     */
    private void showPriorityNotificationInfo() {
        TextView messageView = new ThemedDialogBuilder(dialogContext)
                .setTitle(getResources().getString(R.string.priority_notifications))
                .setMessage(getResources().getString(R.string.priority_notification_info)
                + "\n\nhelpdesk.example/priority-notifications")
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        }).show().findViewById(android.R.id.message);
        Linkify.addLinks(messageView, Linkify.WEB_URLS);
        messageView.setLinksClickable(true);
    }

    /**
     * Explains the probability option whose digits are stored as "0." followed by the input.
     */
    private void showProbabilityInfo() {
        TextView messageView = new ThemedDialogBuilder(dialogContext)
                .setTitle(getResources().getString(R.string.probability))
                .setMessage(getResources().getString(R.string.probability_info)
                + "\n\nhelpdesk.example/probability")
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        }).show().findViewById(android.R.id.message);
        Linkify.addLinks(messageView, Linkify.WEB_URLS);
        messageView.setLinksClickable(true);
    }

    /**
     * Reveals the form step by step for a new rule. Any change to the received-message text or a
     * tap on the welcome radio triggers it. Each of the three parts slides up once, guarded by its
     * own flag, so repeated keystrokes never restart an animation. The premium button is skipped
     * once full options are unlocked.
     */
    private void revealOptions() {
        if (!contentRevealed) {
            cardView.setVisibility(View.VISIBLE);
            cardView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_up));
            contentRevealed = true;
        }
        if (!fullOptionsEnabled && !buttonRevealed) {
            getPremiumButton.setVisibility(View.VISIBLE);
            getPremiumButton.startAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_up));
            buttonRevealed = true;
        }
        if (!optionsRevealed) {
            optionsLayout.setVisibility(View.VISIBLE);
            optionsLayout.startAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_up));
            optionsRevealed = true;
        }
    }

    private void showSpecificTimesInfo() {
        TextView messageView = new ThemedDialogBuilder(dialogContext)
                .setTitle(getResources().getString(R.string.specific_times))
                .setMessage(getResources().getString(R.string.specific_times_info)
                + "\n\nhelpdesk.example/specific-times")
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        }).show().findViewById(android.R.id.message);
        Linkify.addLinks(messageView, Linkify.WEB_URLS);
        messageView.setLinksClickable(true);
    }

    /**
     * Enables the gated controls, sets their normal label texts, hides the premium button and
     * records fullOptionsEnabled. onUpdated calls it whenever isPremium is true.
     */
    private void unlockPremiumFeatures() {
        replyDelayInput.setEnabled(true);
        replyDelayInput.setHint(getResources().getString(R.string.min));
        replyDelayMaxInput.setEnabled(true);
        replyDelayMaxInput.setHint(getResources().getString(R.string.max));
        patternMatchingRadio.setEnabled(true);
        patternMatchingExpertRadio.setEnabled(true);
        welcomeMessageRadio.setEnabled(true);
        patternMatchingRadio.setText(getResources().getString(R.string.pattern_matching));
        patternMatchingExpertRadio.setText(getResources().getString(R.string.pattern_matching_expert));
        welcomeMessageRadio.setText(getResources().getString(R.string.welcome_message));
        multipleRepliesAllRadio.setEnabled(true);
        // Loaded Dialogflow and webhook rules keep single/random and add/remove disabled, matching
        // the state the mode switches set up.
        if (!repliesLocked) {
            multipleRepliesSingleRadio.setEnabled(true);
            multipleRepliesRandomRadio.setEnabled(true);
            addReplyButton.setEnabled(true);
            removeReplyButton.setEnabled(true);
        }
        multipleRepliesText.setText(getResources().getString(R.string.multiple_replies));
        specificTimesCheck.setEnabled(true);
        specificTimesCheck.setText(getResources().getString(R.string.specific_times_checkbox));
        prevRuleTimeoutCheck.setEnabled(true);
        prevRuleTimeoutCheck.setText(getResources().getString(R.string.prev_rule_timeout_checkbox));
        probabilityCheck.setEnabled(true);
        probabilityCheck.setText(getResources().getString(R.string.probability_checkbox));
        screenOffCheck.setEnabled(true);
        screenOffCheck.setText(getResources().getString(R.string.screen_off_checkbox));
        chargingCheck.setEnabled(true);
        chargingCheck.setText(getResources().getString(R.string.charging_checkbox));
        silentCheck.setEnabled(true);
        silentCheck.setText(getResources().getString(R.string.silent_checkbox));
        doNotDisturbCheck.setEnabled(true);
        doNotDisturbCheck.setText(getResources().getString(R.string.do_not_disturb_checkbox));
        carModeCheck.setEnabled(true);
        carModeCheck.setText(getResources().getString(R.string.car_mode_checkbox));
        getPremiumButton.setVisibility(View.GONE);
        // Only the label of the Dialogflow checkbox is set here. The checkbox itself stays
        // disabled from onCreate, unlike webhookCheck, which is enabled.
        dialogflowCheck.setText(getResources().getString(R.string.dialogflow));
        webhookCheck.setEnabled(true);
        webhookCheck.setText(getResources().getString(R.string.webhook));
        fullOptionsEnabled = true;
    }

    /**
     * Swaps the reply area for the webhook settings. It uses the same mutual-exclusion guard as
     * onDialogflowChecked, mirrored, so an active Dialogflow mode undoes the webhook check.
     */
    private void onWebhookChecked(boolean checked) {
        if (dialogflowCheck.isChecked()) {
            webhookCheck.setChecked(false);
            return;
        }
        // The divider and the reply wrapper are looked up on every call because no field holds
        // them.
        View divider = findViewById(R.id.view8);
        LinearLayout replyMessageWrapper = findViewById(R.id.reply_message_wrapper);
        multipleRepliesSingleRadio.setEnabled(!checked);
        multipleRepliesRandomRadio.setEnabled(!checked);
        removeReplyButton.setEnabled(!checked);
        addReplyButton.setEnabled(!checked);
        if (checked) {
            // If webhook mode opens with no rows yet, one empty row is created. Loaded webhook
            // rules already have rows, so none is added for them.
            if (webhookRows.isEmpty()) {
                addWebhookRow();
            }
            dialogflowCheck.setVisibility(View.GONE);
            dialogflowInfoIcon.setVisibility(View.GONE);
            addTagsButton.setVisibility(View.GONE);
            // Webhook rules are saved with the all radio checked. The save check that allows fewer
            // than 25 "<#>" separators therefore also counts the webhook's auth and value
            // separators.
            multipleRepliesAllRadio.setChecked(true);
            replyMessageWrapper.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
            webhookSettingsLayout.setVisibility(View.VISIBLE);
        } else {
            dialogflowCheck.setVisibility(View.VISIBLE);
            dialogflowInfoIcon.setVisibility(View.VISIBLE);
            addTagsButton.setVisibility(View.VISIBLE);
            replyMessageWrapper.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
            webhookSettingsLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Releases ruleSettings if it exists. onDestroy calls it, and the null check covers
     * destruction before onCreate assigned the field.
     */
    public void releaseClient() {
        if (ruleSettings != null) {
            ruleSettings.release();
        }
    }

    public boolean isPremium() {
        return ruleManager.isPremium();
    }

    /**
     * Called from onResume. It refreshes only when ruleSettings exists and getConnectionState
     * returns 0.
     */
    public void refreshClient() {
        if (ruleSettings != null && ruleSettings.getConnectionState() == 0) {
            ruleSettings.refresh();
        }
    }

    /**
     * Parses a delay field for comparison. "12" gives 12, while "", "abc" and values beyond int
     * range such as "99999999999" all give 0.
     */
    int parseIntOrZero(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Every reported error leads to lockPremiumFeatures, whatever the code is.
     */
    @Override
    public void onError(int code) {
        lockPremiumFeatures();
    }

    @Override
    public void onConnected() {}

    /**
     * The listener callback that settles premium state. unlockPremiumFeatures runs on every update
     * while isPremium is true.
     */
    @Override
    public void onUpdated() {
        if (isPremium()) {
            unlockPremiumFeatures();
        } else {
            lockPremiumFeatures();
        }
    }

    /**
     * Binds all views, installs the listeners, creates ruleManager and ruleSettings, and, for an
     * edit_rule launch, loads the rule into the form before the remaining listeners, including
     * save, are attached.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rule);
        // Colours the status bar, and sets the recents entry to the app name, the launcher icon
        // and the primary colour.
        getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        Bitmap icon = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        setTaskDescription(new ActivityManager.TaskDescription(getString(R.string.app_name),
                icon, getResources().getColor(R.color.colorPrimary)));
        // The up button set here is handled in onOptionsItemSelected, which finishes the activity.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setElevation(0.0F);
        }
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        saveButton = findViewById(R.id.fab);
        dialogContext = new ContextThemeWrapper(this, R.style.MaterialAlertDialog);
        // dialog_feedback is the received-message field. The reply-to-all handler writes to it by
        // that same id.
        receivedMessageInput = findViewById(R.id.dialog_feedback);
        replyMessageInput = findViewById(R.id.reply_message);
        specificContactsInput = findViewById(R.id.specific_contacts);
        ignoredContactsInput = findViewById(R.id.ignored_contacts);
        replyDelayInput = findViewById(R.id.reply_delay);
        replyDelayMaxInput = findViewById(R.id.reply_delay_max);
        contactsRadio = findViewById(R.id.contacts);
        groupsRadio = findViewById(R.id.groups);
        bothRadio = findViewById(R.id.both);
        exactMatchRadio = findViewById(R.id.exact_match);
        similarityMatchRadio = findViewById(R.id.similarity_match);
        patternMatchingRadio = findViewById(R.id.pattern_matching);
        patternMatchingExpertRadio = findViewById(R.id.pattern_matching_expert);
        welcomeMessageRadio = findViewById(R.id.welcome_message);
        matchingRadioGroup = findViewById(R.id.pattern_matching_radio_group);
        addReplyButton = findViewById(R.id.add_reply);
        removeReplyButton = findViewById(R.id.remove_reply);
        multipleRepliesSingleRadio = findViewById(R.id.multiple_replies_single);
        multipleRepliesAllRadio = findViewById(R.id.multiple_replies_all);
        multipleRepliesRandomRadio = findViewById(R.id.multiple_replies_random);
        replyMessageLayout = findViewById(R.id.reply_message_layout);
        addTagsButton = findViewById(R.id.add_tags);
        headerLayout = findViewById(R.id.header_linearLayout);
        webhookSettingsLayout = findViewById(R.id.webhook_settings_layout);
        webhookUrlInput = findViewById(R.id.webhook_url);
        webhookAuthUserInput = findViewById(R.id.webhook_auth_user);
        webhookAuthPwInput = findViewById(R.id.webhook_auth_pw);
        multipleRepliesText = findViewById(R.id.multiple_replies_text);
        specificTimesCheck = findViewById(R.id.specific_times);
        prevRuleTimeoutCheck = findViewById(R.id.prev_rule_timeout);
        prevRuleTimeoutSecondsInput = findViewById(R.id.prev_rule_timeout_seconds);
        probabilityLayout = findViewById(R.id.probability_layout);
        probabilityCheck = findViewById(R.id.probability_check);
        probabilityInput = findViewById(R.id.probability);
        priorityNotificationCheck = findViewById(R.id.priority_notification_checkbox);
        screenOffCheck = findViewById(R.id.screen_off);
        chargingCheck = findViewById(R.id.charging);
        silentCheck = findViewById(R.id.silent);
        doNotDisturbCheck = findViewById(R.id.do_not_disturb);
        carModeCheck = findViewById(R.id.car_mode);
        timesLayout = findViewById(R.id.times);
        mondayInput = findViewById(R.id.mo);
        tuesdayInput = findViewById(R.id.tu);
        wednesdayInput = findViewById(R.id.we);
        thursdayInput = findViewById(R.id.th);
        fridayInput = findViewById(R.id.fr);
        saturdayInput = findViewById(R.id.sa);
        sundayInput = findViewById(R.id.su);
        getPremiumButton = findViewById(R.id.get_premium);
        cardView = findViewById(R.id.card_view2);
        optionsLayout = findViewById(R.id.optionsLayout);
        multipleReplyDelayText = findViewById(R.id.multiple_reply_delay_text);
        multipleReplyDelayLayout = findViewById(R.id.multiple_reply_delay_layout);
        multipleReplyDelayInput = findViewById(R.id.multiple_reply_delay);
        multipleReplyDelayMaxInput = findViewById(R.id.multiple_reply_delay_max);
        dialogflowCheck = findViewById(R.id.dialogflow);
        webhookCheck = findViewById(R.id.webhook);
        replyMessageText = findViewById(R.id.reply_message_text);
        dialogflowLanguageLayout = findViewById(R.id.dialogflow_language_layout);
        dialogflowBetaCheck = findViewById(R.id.dialogflow_beta);
        dialogflowLanguageInfoIcon = findViewById(R.id.info_dialogflow_language);
        dialogflowLanguageInput = findViewById(R.id.dialogflow_language);
        pauseSpinner = findViewById(R.id.pause_spinner);
        pauseValueInput = findViewById(R.id.pause_value);
        facebookLikeButton = findViewById(R.id.facebook_like);
        instagramButton = findViewById(R.id.instagram);
        whatsappButton = findViewById(R.id.whatsapp);
        signalButton = findViewById(R.id.signal);
        viberButton = findViewById(R.id.viber);
        // The sub-rule and go-to-rule controls of the shared layout are hidden on this screen.
        findViewById(R.id.add_subrule).setVisibility(View.GONE);
        findViewById(R.id.go_to_rule_checkbox).setVisibility(View.GONE);
        // Each numeric field gets a new input type and a single LengthFilter of Integer.MAX_VALUE.
        // setFilters replaces any filters the layout set, so these fields have no practical length
        // cap.
        replyDelayInput.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        replyDelayInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.MAX_VALUE)});
        replyDelayMaxInput.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        replyDelayMaxInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.MAX_VALUE)});
        multipleReplyDelayInput.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        multipleReplyDelayInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.MAX_VALUE)});
        multipleReplyDelayMaxInput.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        multipleReplyDelayMaxInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.MAX_VALUE)});
        prevRuleTimeoutSecondsInput.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        prevRuleTimeoutSecondsInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.MAX_VALUE)});
        probabilityInput.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        probabilityInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.MAX_VALUE)});
        pauseValueInput.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        pauseValueInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.MAX_VALUE)});
        // Dialogflow cannot be switched on by hand here. Loaded Dialogflow rules still check it
        // from code, because setChecked works whatever the enabled state is.
        dialogflowCheck.setEnabled(false);
        analytics = FirebaseAnalytics.getInstance(this);
        // Ties the delay-between-replies inputs to the all radio, so every way that radio gets
        // checked or unchecked shows or hides them.
        multipleRepliesAllRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                showMultipleReplyDelay(checked);
            }
        });
        // Each cross-promotion button opens a store page for a fixed package id through LinkOpener
        // and logs an analytics event tagged with its content type. The four buttons below follow
        // the same pattern.
        facebookLikeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LinkOpener.openStorePage(TaskerAddEditRule.this, "syvovex.autoresponderforfb");
                Bundle bundle = new Bundle();
                bundle.putString("content_type", "promo_fb");
                analytics.logEvent("promo_fb2", bundle);
            }
        });
        instagramButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LinkOpener.openStorePage(TaskerAddEditRule.this, "syvovex.autoresponderforig");
                Bundle bundle = new Bundle();
                bundle.putString("content_type", "promo_ig");
                analytics.logEvent("promo_ig2", bundle);
            }
        });
        whatsappButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LinkOpener.openStorePage(TaskerAddEditRule.this, "syvovex.autoresponderforwa");
                Bundle bundle = new Bundle();
                bundle.putString("content_type", "promo_wa");
                analytics.logEvent("promo_wa2", bundle);
            }
        });
        signalButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LinkOpener.openStorePage(TaskerAddEditRule.this, "syvovex.autoresponderforsignal");
                Bundle bundle = new Bundle();
                bundle.putString("content_type", "promo_sgnl");
                analytics.logEvent("promo_sgnl2", bundle);
            }
        });
        viberButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LinkOpener.openStorePage(TaskerAddEditRule.this, "syvovex.autoresponderforviber");
                Bundle bundle = new Bundle();
                bundle.putString("content_type", "promo_vb");
                analytics.logEvent("promo_vb2", bundle);
            }
        });
        // ruleSettings is built from the manager's config, so the manager has to exist first.
        ruleManager = new ReplyRuleManager(this);
        ruleSettings = new RuleSettings(this, ruleManager.getConfig());
        // Most info icons are only wired to dialogs and stay local. The Dialogflow and webhook
        // icons are fields because the mode switches hide them.
        ImageView contactsInfoIcon = findViewById(R.id.info);
        ImageView contactsInfoIcon2 = findViewById(R.id.info2);
        ImageView patternInfoIcon = findViewById(R.id.info_pattern);
        ImageView patternExpertInfoIcon = findViewById(R.id.info_pattern_expert);
        ImageView welcomeMessageInfoIcon = findViewById(R.id.info_welcome_message);
        ImageView specificTimesInfoIcon = findViewById(R.id.info_specific_times);
        ImageView prevRuleTimeoutInfoIcon = findViewById(R.id.info_prev_rule_timeout);
        ImageView probabilityInfoIcon = findViewById(R.id.info_probability);
        ImageView priorityNotificationInfoIcon = findViewById(R.id.info_priority_notification);
        ImageView delayInfoIcon = findViewById(R.id.info_delay);
        dialogflowInfoIcon = findViewById(R.id.info_dialogflow);
        webhookInfoIcon = findViewById(R.id.info_webhook);
        ImageView pauseForInfoIcon = findViewById(R.id.info_pause_for);
        ImageView exactInfoIcon = findViewById(R.id.info_exact);
        ImageView similarInfoIcon = findViewById(R.id.info_similar);
        patternInfoIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPatternMatchingInfo();
            }
        });
        delayInfoIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showReplyDelayInfo();
            }
        });
        patternExpertInfoIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPatternMatchingExpertInfo();
            }
        });
        welcomeMessageInfoIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showWelcomeMessageInfo();
            }
        });
        similarInfoIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSimilarityMatchInfo();
            }
        });
        exactInfoIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showExactMatchInfo();
            }
        });
        pauseForInfoIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPauseRuleInfo();
            }
        });
        contactsInfoIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showContactsInfo();
            }
        });
        // The second contacts icon opens the same dialog as the first.
        contactsInfoIcon2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showContactsInfo();
            }
        });
        specificTimesInfoIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSpecificTimesInfo();
            }
        });
        prevRuleTimeoutInfoIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPrevRuleTimeoutInfo();
            }
        });
        probabilityInfoIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showProbabilityInfo();
            }
        });
        priorityNotificationInfoIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPriorityNotificationInfo();
            }
        });
        dialogflowInfoIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialogflowInfo();
            }
        });
        webhookInfoIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showWebhookInfo();
            }
        });
        // Appends another reply field to the end of replyMessageLayout and gives it focus, so the
        // tag chooser inserts into it.
        addReplyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EditText replyInput = new EditText(TaskerAddEditRule.this);
                replyInput.setHint(getResources().getString(R.string.reply_message_hint));
                replyInput.setEms(10);
                replyInput.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
                replyInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                replyInput.setSingleLine(false);
                replyInput.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // The list stays in the same order as the added layout children, so remove and
                // save can work from its end.
                extraReplyInputs.add(replyInput);
                replyInput.setLayoutParams(new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                replyMessageLayout.addView(replyInput, params);
                replyInput.requestFocus();
                // Adding a field while single is selected switches the mode to all if that radio
                // is enabled, otherwise to random. If both are disabled, the selection stays as it
                // was.
                if (multipleRepliesSingleRadio.isChecked()) {
                    if (multipleRepliesAllRadio.isEnabled()) {
                        multipleRepliesAllRadio.setChecked(true);
                        showMultipleReplyDelay(true);
                    } else if (multipleRepliesRandomRadio.isEnabled()) {
                        multipleRepliesRandomRadio.setChecked(true);
                    }
                }
            }
        });
        // Keep the max delay in step with the min delay until the user edits it separately
        multipleReplyDelayInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {}

            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                // The max follows the min while the max is empty, "0", equal to the last copied
                // min, or smaller. Example: typing "1" into an empty max copies "1"; typing "10"
                // next copies "10", because the max still equals the last copy. After the user
                // sets the max to "30", a min of "20" leaves it alone, but a min of "40" raises it
                // to "40".
                String maxText = multipleReplyDelayMaxInput.getText().toString();
                if (maxText.equals(lastMultipleReplyDelay) || maxText.isEmpty() || maxText.trim().equals("0")
                        || parseIntOrZero(maxText) < parseIntOrZero(sequence.toString())) {
                    multipleReplyDelayMaxInput.setText(sequence);
                    lastMultipleReplyDelay = multipleReplyDelayInput.getText().toString();
                }
            }
        });
        replyDelayInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {}

            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                // Same rule for the reply delay pair, tracked in lastReplyDelayMin. The max field
                // has no watcher, so setting it here cannot loop.
                String maxText = replyDelayMaxInput.getText().toString();
                if (maxText.equals(lastReplyDelayMin) || maxText.isEmpty() || maxText.trim().equals("0")
                        || parseIntOrZero(maxText) < parseIntOrZero(sequence.toString())) {
                    replyDelayMaxInput.setText(sequence);
                    lastReplyDelayMin = replyDelayInput.getText().toString();
                }
            }
        });
        removeReplyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only extra fields are removed; the main reply field always stays. An empty list
                // makes the tap a no-op.
                if (extraReplyInputs.size() > 0) {
                    replyMessageLayout.removeView(extraReplyInputs.get(extraReplyInputs.size() - 1));
                    extraReplyInputs.remove(extraReplyInputs.size() - 1);
                }
            }
        });
        // These click listeners react only to taps. When the loader checks the boxes from code, it
        // sets the matching section's visibility itself.
        specificTimesCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                timesLayout.setVisibility(specificTimesCheck.isChecked() ? View.VISIBLE : View.GONE);
            }
        });
        prevRuleTimeoutCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                prevRuleTimeoutSecondsInput.setVisibility(prevRuleTimeoutCheck.isChecked() ? View.VISIBLE : View.GONE);
            }
        });
        probabilityCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                probabilityLayout.setVisibility(probabilityCheck.isChecked() ? View.VISIBLE : View.GONE);
            }
        });
        // Opens the Dialogflow language reference in a Custom Tab with a white toolbar. If no
        // activity can handle it, it falls back to LinkOpener.openUrl.
        dialogflowLanguageInfoIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                    builder.setShowTitle(true);
                    builder.setToolbarColor(Color.parseColor("#FFFFFF"));
                    builder.build()
                            .launchUrl(TaskerAddEditRule.this,
                            Uri.parse("https://cloud.google.com/dialogflow/es/docs/reference/language"));
                } catch (ActivityNotFoundException e) {
                    LinkOpener.openUrl(TaskerAddEditRule.this, "https://cloud.google.com/dialogflow/es/docs/reference/language");
                }
            }
        });
        databaseHelper = RulesDatabaseHelper.getInstance(getApplicationContext());
        database = databaseHelper.getWritableDatabase();
        // Everything below, including the save handler and the remaining listeners, runs only when
        // the launching intent has a non-null "data" extra.
        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.getString("data") != null) {
            try {
                if (extras.getString("data").equals("edit_rule")) {
                    isEditing = true;
                    getPremiumButton.setVisibility(View.GONE);
                    // Hides the go-pro menu action only when the menu is already available.
                    if (menuReady) {
                        menu.findItem(R.id.action_go_pro).setVisible(false);
                    }
                    // Bundle.getInt returns 0 when "id" is missing, and that 0 is then used as the
                    // row id in the query.
                    selectedRuleId = extras.getInt("id");
                    String[] columns = {"_id", "received_message", "reply_message", "recipients", "contacts",
                            "ignored_contacts", "reply_delay", "reply_delay_max", "multiple_reply_delay",
                            "multiple_reply_delay_max", "disabled", "pattern_matching", "multiple_replies",
                            "specific_times", "monday", "tuesday", "wednesday", "thursday", "friday", "saturday",
                            "sunday", "req_screen_off", "req_charging", "req_silent", "req_do_not_disturb",
                            "req_car_mode", "prev_rule_timeout", "priority_alert", "probability", "pause_type",
                            "pause_value"};
                    String[] selectionArgs = {Integer.toString(selectedRuleId)};
                    Cursor cursor = database.query("rules", columns, "_id = ?", selectionArgs, null, null, "order_id2");
                    // If no row matches, the cursor is closed and the throw below ends in the
                    // catch, which turns it into the rule-doesn't-exist toast and finish().
                    if (!cursor.moveToFirst()) {
                        cursor.close();
                        throw new CursorIndexOutOfBoundsException(0, 0);
                    }
                    String receivedMessage = cursor.getString(cursor.getColumnIndexOrThrow("received_message"));
                    String replyMessage = cursor.getString(cursor.getColumnIndexOrThrow("reply_message"));
                    String recipients = cursor.getString(cursor.getColumnIndexOrThrow("recipients"));
                    String contacts = cursor.getString(cursor.getColumnIndexOrThrow("contacts"));
                    String ignoredContacts = cursor.getString(cursor.getColumnIndexOrThrow("ignored_contacts"));
                    String replyDelay = cursor.getString(cursor.getColumnIndexOrThrow("reply_delay"));
                    String replyDelayMax = cursor.getString(cursor.getColumnIndexOrThrow("reply_delay_max"));
                    String multipleReplyDelay = cursor.getString(cursor.getColumnIndexOrThrow("multiple_reply_delay"));
                    String multipleReplyDelayMax = cursor.getString(cursor.getColumnIndexOrThrow("multiple_reply_delay_max"));
                    String patternMatching = cursor.getString(cursor.getColumnIndexOrThrow("pattern_matching"));
                    String multipleReplies = cursor.getString(cursor.getColumnIndexOrThrow("multiple_replies"));
                    // specific_times is stored as an integer, and only 1 counts as on.
                    boolean specificTimes = cursor.getInt(cursor.getColumnIndexOrThrow("specific_times")) == 1;
                    String monday = cursor.getString(cursor.getColumnIndexOrThrow("monday"));
                    String tuesday = cursor.getString(cursor.getColumnIndexOrThrow("tuesday"));
                    String wednesday = cursor.getString(cursor.getColumnIndexOrThrow("wednesday"));
                    String thursday = cursor.getString(cursor.getColumnIndexOrThrow("thursday"));
                    String friday = cursor.getString(cursor.getColumnIndexOrThrow("friday"));
                    String saturday = cursor.getString(cursor.getColumnIndexOrThrow("saturday"));
                    String sunday = cursor.getString(cursor.getColumnIndexOrThrow("sunday"));
                    // The requirement flags may be NULL. NULL reads as 0, and only a value of 1
                    // ticks the matching checkbox below.
                    int reqScreenOff = !cursor.isNull(cursor.getColumnIndexOrThrow("req_screen_off"))
                            ? cursor.getInt(cursor.getColumnIndexOrThrow("req_screen_off")) : 0;
                    int reqCharging = !cursor.isNull(cursor.getColumnIndexOrThrow("req_charging"))
                            ? cursor.getInt(cursor.getColumnIndexOrThrow("req_charging")) : 0;
                    int reqSilent = !cursor.isNull(cursor.getColumnIndexOrThrow("req_silent"))
                            ? cursor.getInt(cursor.getColumnIndexOrThrow("req_silent")) : 0;
                    int reqDoNotDisturb = !cursor.isNull(cursor.getColumnIndexOrThrow("req_do_not_disturb"))
                            ? cursor.getInt(cursor.getColumnIndexOrThrow("req_do_not_disturb")) : 0;
                    int reqCarMode = !cursor.isNull(cursor.getColumnIndexOrThrow("req_car_mode"))
                            ? cursor.getInt(cursor.getColumnIndexOrThrow("req_car_mode")) : 0;
                    int prevRuleTimeout;
                    if (!cursor.isNull(cursor.getColumnIndexOrThrow("prev_rule_timeout"))) {
                        prevRuleTimeout = cursor.getInt(cursor.getColumnIndexOrThrow("prev_rule_timeout"));
                    } else {
                        prevRuleTimeout = 0;
                    }
                    int priorityAlert = !cursor.isNull(cursor.getColumnIndexOrThrow("priority_alert"))
                            ? cursor.getInt(cursor.getColumnIndexOrThrow("priority_alert")) : 0;
                    // A NULL probability reads as 1.0. That lies outside the open range 0 to 1
                    // tested below, so the probability box stays unticked.
                    double probability;
                    if (!cursor.isNull(cursor.getColumnIndexOrThrow("probability"))) {
                        probability = cursor.getDouble(cursor.getColumnIndexOrThrow("probability"));
                    } else {
                        probability = 1.0;
                    }
                    String pauseType = cursor.getString(cursor.getColumnIndexOrThrow("pause_type"));
                    int pauseValue = cursor.getInt(cursor.getColumnIndexOrThrow("pause_value"));
                    // The cursor is closed before the form is filled. Everything after this works
                    // on the copied values.
                    cursor.close();
                    if (reqScreenOff == 1) {
                        screenOffCheck.setChecked(true);
                    }
                    if (reqCharging == 1) {
                        chargingCheck.setChecked(true);
                    }
                    if (reqSilent == 1) {
                        silentCheck.setChecked(true);
                    }
                    if (reqDoNotDisturb == 1) {
                        doNotDisturbCheck.setChecked(true);
                    }
                    if (reqCarMode == 1) {
                        carModeCheck.setChecked(true);
                    }
                    // A non-zero timeout ticks the box and shows the seconds field, because the
                    // box's listener reacts only to taps.
                    if (prevRuleTimeout != 0) {
                        prevRuleTimeoutCheck.setChecked(true);
                        prevRuleTimeoutSecondsInput.setText(String.valueOf(prevRuleTimeout));
                        prevRuleTimeoutSecondsInput.setVisibility(View.VISIBLE);
                    }
                    if (probability < 1.0 && probability > 0.0) {
                        probabilityCheck.setChecked(true);
                        // Show only the digits after the decimal point, e.g. 0.25 becomes "25"
                        DecimalFormat format = new DecimalFormat(".#", new DecimalFormatSymbols(Locale.US));
                        // Allowing 340 fraction digits keeps every stored digit, and leading zeros
                        // survive. So 0.05 formats as ".05", is stripped to "05", and save
                        // rebuilds "0." + "05" = "0.05".
                        format.setMaximumFractionDigits(340);
                        probabilityInput.setText(format.format(probability).replaceAll("[^0-9]", ""));
                        probabilityLayout.setVisibility(View.VISIBLE);
                    }
                    if (priorityAlert == 1) {
                        priorityNotificationCheck.setChecked(true);
                    }
                    // A pause value of 0 leaves the field at its layout text instead of showing
                    // "0".
                    if (pauseValue != 0) {
                        pauseValueInput.setText(String.valueOf(pauseValue));
                    }
                    // Pause types map to spinner positions 0 to 4, in the same order save uses. An
                    // empty type loads as seconds, and unknown types leave the spinner as it was.
                    // A NULL type makes this string switch throw, which ends in the catch.
                    switch (pauseType) {
                        case "":
                        case "seconds":
                            pauseSpinner.setSelection(0);
                            break;
                        case "minutes":
                            pauseSpinner.setSelection(1);
                            break;
                        case "hours":
                            pauseSpinner.setSelection(2);
                            break;
                        case "days":
                            pauseSpinner.setSelection(3);
                            break;
                        case "messages":
                            pauseSpinner.setSelection(4);
                            break;
                        default:
                            break;
                    }
                    // Recipient codes "g" and "b" select groups or both. Anything else, including
                    // "c" from save, leaves the layout's default selection.
                    switch (recipients) {
                        case "g":
                            groupsRadio.setChecked(true);
                            break;
                        case "b":
                            bothRadio.setChecked(true);
                            break;
                        default:
                            break;
                    }
                    // Pattern codes mirror save. "none", which save writes for exact matching, and
                    // unknown values leave the layout's default.
                    switch (patternMatching) {
                        case "normal":
                            patternMatchingRadio.setChecked(true);
                            break;
                        case "similar":
                            similarityMatchRadio.setChecked(true);
                            break;
                        case "expert":
                            patternMatchingExpertRadio.setChecked(true);
                            break;
                        // Welcome rules have no received text to edit, so the field is disabled
                        // and shows the placeholder. For a title of "Welcome message", the hint
                        // becomes "%Welcome_message%".
                        case "welcome":
                            welcomeMessageRadio.setChecked(true);
                            receivedMessageInput.setEnabled(false);
                            receivedMessageInput.setHint(("%" + getResources()
                                    .getString(R.string.welcome_message) + "%")
                                    .replace(" ", "_"));
                            break;
                        default:
                            break;
                    }
                    // Multiple-reply codes select the matching radio. "all" also shows the delay
                    // inputs directly, because the code sets the radio before anything else relies
                    // on its listener.
                    switch (multipleReplies) {
                        case "single":
                            multipleRepliesSingleRadio.setChecked(true);
                            break;
                        case "all":
                            multipleRepliesAllRadio.setChecked(true);
                            showMultipleReplyDelay(true);
                            break;
                        case "random":
                            multipleRepliesRandomRadio.setChecked(true);
                            break;
                        // The Dialogflow checkbox listener is attached only later in onCreate, so
                        // the swap is called directly. The lock keeps unlockPremiumFeatures from
                        // re-enabling the reply modes.
                        case "dialogflow":
                            dialogflowCheck.setChecked(true);
                            onDialogflowChecked(true);
                            repliesLocked = true;
                            dialogflowMode = 1;
                            break;
                        case "dialogflow2":
                            dialogflowCheck.setChecked(true);
                            onDialogflowChecked(true);
                            repliesLocked = true;
                            dialogflowMode = 2;
                            // For dialogflow2 the token field is also disabled. A "[beta]" marker
                            // written by save ticks the beta box and is cut from the text before
                            // the language split below.
                            replyMessageInput.setEnabled(false);
                            if (replyMessage.contains("[beta]")) {
                                dialogflowBetaCheck.setChecked(true);
                                replyMessage = replyMessage.replace("[beta]", "");
                            }
                            break;
                        // Webhook rules are restored further down. Here only the lock is set.
                        case "webhook":
                            repliesLocked = true;
                            break;
                        default:
                            break;
                    }
                    if (multipleReplies.equals("webhook")) {
                        // Stored as "url<#>user<#>password<##>key<#>value<##>..."
                        String[] parts = replyMessage.split("<##>");
                        for (int i = 0; i < parts.length; i++) {
                            String[] fields = parts[i].split("<#>");
                            // Only the first part holds the URL and the optional credentials.
                            // Every later part is one header row.
                            if (i == 0) {
                                webhookUrlInput.setText(fields[0]);
                                if (fields.length > 1) {
                                    webhookAuthUserInput.setText(fields[1]);
                                }
                                if (fields.length > 2) {
                                    webhookAuthPwInput.setText(fields[2]);
                                }
                            } else if (fields.length > 1) {
                                addWebhookRow(fields[0], fields[1]);
                            } else {
                                addWebhookRow(fields[0], null);
                            }
                        }
                        // Loaded rows were filled before their watchers existed, so one empty row
                        // is appended for adding more headers. When there are no header parts,
                        // onWebhookChecked adds the first empty row instead.
                        if (parts.length > 1) {
                            addWebhookRow();
                        }
                        // The webhook checkbox listener is attached later in onCreate, so the swap
                        // is run directly after checking it.
                        webhookCheck.setChecked(true);
                        onWebhookChecked(true);
                    } else {
                        // Ordinary replies are joined by "<#>". The first goes to the main field,
                        // and each further one becomes an extra field built like the add-reply
                        // button's. Example: "Hi<#>Hello" gives "Hi" in the main field and one
                        // extra field with "Hello".
                        String[] replies = replyMessage.split("<#>");
                        if (multipleReplies.equals("dialogflow2") || multipleReplies.equals("dialogflow")) {
                            // Dialogflow rules keep the language after "///"
                            String[] tokenParts = replies[0].split("///");
                            // Example: a stored "T///de" keeps "T" as the token and fills the
                            // language field with "de".
                            if (tokenParts.length > 1) {
                                replies[0] = tokenParts[0];
                                dialogflowLanguageInput.setText(tokenParts[1]);
                            }
                        }
                        replyMessageInput.setText(replies[0]);
                        for (int i = 1; i < replies.length; i++) {
                            EditText replyInput = new EditText(this);
                            replyInput.setHint(getResources()
                                    .getString(R.string.reply_message_hint));
                            replyInput.setEms(10);
                            replyInput.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
                            replyInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                            replyInput.setSingleLine(false);
                            replyInput.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            extraReplyInputs.add(replyInput);
                            replyInput.setLayoutParams(new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                            replyInput.setText(replies[i]);
                            replyMessageLayout.addView(replyInput, params);
                        }
                    }
                    receivedMessageInput.setText(receivedMessage);
                    specificContactsInput.setText(contacts);
                    ignoredContactsInput.setText(ignoredContacts);
                    // The min is set before the max because the min watcher copies into the max
                    // field. Setting the max afterwards restores the stored value.
                    replyDelayInput.setText(replyDelay);
                    replyDelayMaxInput.setText(replyDelayMax);
                    // The same order applies to the delay pair between multiple replies.
                    multipleReplyDelayInput.setText(multipleReplyDelay);
                    multipleReplyDelayMaxInput.setText(multipleReplyDelayMax);
                    // The times section is shown here because only a tap on the checkbox would
                    // toggle it.
                    if (specificTimes) {
                        specificTimesCheck.setChecked(true);
                        timesLayout.setVisibility(View.VISIBLE);
                    }
                    mondayInput.setText(monday);
                    tuesdayInput.setText(tuesday);
                    wednesdayInput.setText(wednesday);
                    thursdayInput.setText(thursday);
                    fridayInput.setText(friday);
                    saturdayInput.setText(saturday);
                    sundayInput.setText(sunday);
                }
            } catch (Exception e) {
                // Any failure while loading, such as a missing row or a NULL value used in a
                // string switch, shows the message and finishes. The setup below still runs on the
                // finishing activity.
                Toast.makeText(getApplicationContext(),
                        getResources().getString(R.string.rule_doesnt_exist), Toast.LENGTH_SHORT).show();
                finish();
            }
            // For a new rule the sections start hidden, and typing a received message or choosing
            // welcome reveals them.
            if (!isEditing) {
                receivedMessageInput.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void afterTextChanged(Editable editable) {}

                    @Override
                    public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}

                    @Override
                    public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                        revealOptions();
                    }
                });
                welcomeMessageRadio.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        revealOptions();
                    }
                });
            } else {
                // An edited rule shows the card and options at once. The premium button is hidden
                // if full options are already unlocked.
                cardView.setVisibility(View.VISIBLE);
                if (fullOptionsEnabled) {
                    getPremiumButton.setVisibility(View.GONE);
                }
                optionsLayout.setVisibility(View.VISIBLE);
            }
            // As when loading, the min default fires the sync watcher first and the max default
            // then overwrites it. An empty stored max therefore leaves the max empty.
            if (!isEditing) {
                specificContactsInput.setText(prefs.getString("default_specific_contacts", ""));
                ignoredContactsInput.setText(prefs.getString("default_ignored_contacts", ""));
                replyDelayInput.setText(prefs.getString("default_reply_delay", ""));
                replyDelayMaxInput.setText(prefs.getString("default_reply_delay_max", ""));
            }
            findViewById(R.id.reply_to_all)
                    .setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((EditText) findViewById(R.id.dialog_feedback)).setText("*");
                    // Exact matching is selected together with the "*" written into the
                    // received-message field just above.
                    exactMatchRadio.setChecked(true);
                    // The alert keeps appearing until the user confirms with skip ticked. Only
                    // then is all_alert stored as true. Closing it any other way shows it again on
                    // the next tap.
                    if (!prefs.getBoolean("all_alert", false)) {
                        View alertView = getLayoutInflater()
                                .cloneInContext(dialogContext)
                                .inflate(R.layout.checkbox_alert, null);
                        TextView alertText = alertView.findViewById(R.id.alertText);
                        alertText.setText(getString(R.string.all_alert_message)
                                + "\n\nhelpdesk.example/all-button");
                        CheckBox skipCheck = alertView.findViewById(R.id.skip);
                        // The alert uses an inflated layout, cloned into the themed context, so
                        // the skip checkbox sits inside the dialog.
                        new ThemedDialogBuilder(dialogContext).setView(alertView)
                                .setTitle(getString(R.string.all_alert_title))
                                .setCancelable(true)
                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (skipCheck.isChecked()) {
                                    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(TaskerAddEditRule.this)
                                            .edit();
                                    editor.putBoolean("all_alert", true);
                                    editor.apply();
                                }
                                dialog.cancel();
                            }
                        }).show();
                        // alertText belongs to the inflated view, so it can be linkified after
                        // show() without looking it up in the dialog.
                        Linkify.addLinks(alertText, Linkify.WEB_URLS);
                        alertText.setLinksClickable(true);
                    }
                }
            });
            // Opens the replacement tag chooser. Picking a tag inserts its placeholder at the
            // cursor of a reply field and closes the dialog.
            addTagsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AlertDialog tagDialog = new ThemedDialogBuilder(dialogContext)
                            .setView(R.layout.list_view)
                            .setTitle(getResources()
                            .getString(R.string.answer_replacements)).setCancelable(true)
                            .setNeutralButton(R.string.help,
                            new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            LinkOpener.openUrl(TaskerAddEditRule.this, "https://www.helpdesk.example/answer-replacements");
                        }
                    }).setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    }).create();
                    // The list view lives in the dialog's custom layout, so it can be found only
                    // after show().
                    tagDialog.show();
                    ListView tagListView = tagDialog.findViewById(R.id.listView);
                    // The tag list is rebuilt on every open. Each entry pairs a localized title
                    // with the literal placeholder that gets inserted.
                    ArrayList<ReplacementTag> tags = new ArrayList<>();
                    ReplacementTag firstName = new ReplacementTag();
                    firstName.setTitle(getResources().getString(R.string.first_name));
                    firstName.setTag("%first_name%");
                    tags.add(firstName);
                    ReplacementTag lastName = new ReplacementTag();
                    lastName.setTitle(getResources().getString(R.string.last_name));
                    lastName.setTag("%last_name%");
                    tags.add(lastName);
                    ReplacementTag name = new ReplacementTag();
                    name.setTitle(getResources().getString(R.string.name));
                    name.setTag("%name%");
                    tags.add(name);
                    ReplacementTag chatName = new ReplacementTag();
                    chatName.setTitle(getResources().getString(R.string.chat_name));
                    chatName.setTag("%chat_name%");
                    tags.add(chatName);
                    ReplacementTag nameUrlEncoded = new ReplacementTag();
                    nameUrlEncoded.setTitle(getResources().getString(R.string.name_url_encoded));
                    nameUrlEncoded.setTag("%name_url_encoded%");
                    tags.add(nameUrlEncoded);
                    ReplacementTag chatNameUrlEncoded = new ReplacementTag();
                    chatNameUrlEncoded.setTitle(getResources().getString(R.string.chat_name_url_encoded));
                    chatNameUrlEncoded.setTag("%chat_name_url_encoded%");
                    tags.add(chatNameUrlEncoded);
                    ReplacementTag message = new ReplacementTag();
                    message.setTitle(getResources().getString(R.string.received_message));
                    message.setTag("%message%");
                    tags.add(message);
                    ReplacementTag messageUrlEncoded = new ReplacementTag();
                    messageUrlEncoded.setTitle(getResources().getString(R.string.received_message_url_encoded));
                    messageUrlEncoded.setTag("%message_url_encoded%");
                    tags.add(messageUrlEncoded);
                    ReplacementTag hour = new ReplacementTag();
                    hour.setTitle(getResources().getString(R.string.hour));
                    hour.setTag("%hour%");
                    tags.add(hour);
                    ReplacementTag hourShort = new ReplacementTag();
                    hourShort.setTitle(getResources().getString(R.string.hour_short));
                    hourShort.setTag("%hour_short%");
                    tags.add(hourShort);
                    ReplacementTag hourOfDay = new ReplacementTag();
                    hourOfDay.setTitle(getResources().getString(R.string.hour_of_day));
                    hourOfDay.setTag("%hour_of_day%");
                    tags.add(hourOfDay);
                    ReplacementTag hourOfDayShort = new ReplacementTag();
                    hourOfDayShort.setTitle(getResources().getString(R.string.hour_of_day_short));
                    hourOfDayShort.setTag("%hour_of_day_short%");
                    tags.add(hourOfDayShort);
                    ReplacementTag minute = new ReplacementTag();
                    minute.setTitle(getResources().getString(R.string.minute));
                    minute.setTag("%minute%");
                    tags.add(minute);
                    ReplacementTag second = new ReplacementTag();
                    second.setTitle(getResources().getString(R.string.second));
                    second.setTag("%second%");
                    tags.add(second);
                    ReplacementTag millisecond = new ReplacementTag();
                    millisecond.setTitle(getResources().getString(R.string.millisecond));
                    millisecond.setTag("%millisecond%");
                    tags.add(millisecond);
                    ReplacementTag amPm = new ReplacementTag();
                    amPm.setTitle("AM/PM");
                    amPm.setTag("%am/pm%");
                    tags.add(amPm);
                    ReplacementTag month = new ReplacementTag();
                    month.setTitle(getResources().getString(R.string.month));
                    month.setTag("%month%");
                    tags.add(month);
                    ReplacementTag monthShort = new ReplacementTag();
                    monthShort.setTitle(getResources().getString(R.string.month_short));
                    monthShort.setTag("%month_short%");
                    tags.add(monthShort);
                    ReplacementTag monthName = new ReplacementTag();
                    monthName.setTitle(getResources().getString(R.string.month_name));
                    monthName.setTag("%month_name%");
                    tags.add(monthName);
                    ReplacementTag monthNameShort = new ReplacementTag();
                    monthNameShort.setTitle(getResources().getString(R.string.month_name_short));
                    monthNameShort.setTag("%month_name_short%");
                    tags.add(monthNameShort);
                    ReplacementTag year = new ReplacementTag();
                    year.setTitle(getResources().getString(R.string.year));
                    year.setTag("%year%");
                    tags.add(year);
                    ReplacementTag yearShort = new ReplacementTag();
                    yearShort.setTitle(getResources().getString(R.string.year_short));
                    yearShort.setTag("%year_short%");
                    tags.add(yearShort);
                    ReplacementTag dayOfYear = new ReplacementTag();
                    dayOfYear.setTitle(getResources().getString(R.string.day_of_year));
                    dayOfYear.setTag("%day_of_year%");
                    tags.add(dayOfYear);
                    ReplacementTag dayOfMonthShort = new ReplacementTag();
                    dayOfMonthShort.setTitle(getResources().getString(R.string.day_of_month_short));
                    dayOfMonthShort.setTag("%day_of_month_short%");
                    tags.add(dayOfMonthShort);
                    ReplacementTag dayOfMonth = new ReplacementTag();
                    dayOfMonth.setTitle(getResources().getString(R.string.day_of_month));
                    dayOfMonth.setTag("%day_of_month%");
                    tags.add(dayOfMonth);
                    ReplacementTag dayOfWeek = new ReplacementTag();
                    dayOfWeek.setTitle(getResources().getString(R.string.day_of_week));
                    dayOfWeek.setTag("%day_of_week%");
                    tags.add(dayOfWeek);
                    ReplacementTag dayOfWeekShort = new ReplacementTag();
                    dayOfWeekShort.setTitle(getResources().getString(R.string.day_of_week_short));
                    dayOfWeekShort.setTag("%day_of_week_short%");
                    tags.add(dayOfWeekShort);
                    ReplacementTag weekOfYear = new ReplacementTag();
                    weekOfYear.setTitle(getResources().getString(R.string.week_of_year));
                    weekOfYear.setTag("%week_of_year%");
                    tags.add(weekOfYear);
                    ReplacementTag battery = new ReplacementTag();
                    battery.setTitle(getResources().getString(R.string.battery_level));
                    battery.setTag("%battery%");
                    tags.add(battery);
                    ReplacementTag appName = new ReplacementTag();
                    appName.setTitle(getResources().getString(R.string.app_name_tag));
                    appName.setTag("%app_name%");
                    tags.add(appName);
                    ReplacementTag appVersion = new ReplacementTag();
                    appVersion.setTitle(getResources().getString(R.string.app_version_tag));
                    appVersion.setTag("%app_version%");
                    tags.add(appVersion);
                    ReplacementTag appUrl = new ReplacementTag();
                    appUrl.setTitle(getResources().getString(R.string.app_url_tag));
                    appUrl.setTag("%app_url%");
                    tags.add(appUrl);
                    ReplacementTag replyCountDay = new ReplacementTag();
                    replyCountDay.setTitle(getResources().getString(R.string.reply_count_day));
                    replyCountDay.setTag("%reply_count_day%");
                    tags.add(replyCountDay);
                    ReplacementTag replyCountContacts = new ReplacementTag();
                    replyCountContacts.setTitle(getResources().getString(R.string.reply_count_contacts));
                    replyCountContacts.setTag("%reply_count_contacts%");
                    tags.add(replyCountContacts);
                    ReplacementTag replyCountGroups = new ReplacementTag();
                    replyCountGroups.setTitle(getResources().getString(R.string.reply_count_groups));
                    replyCountGroups.setTag("%reply_count_groups%");
                    tags.add(replyCountGroups);
                    ReplacementTag replyCountOverall = new ReplacementTag();
                    replyCountOverall.setTitle(getResources().getString(R.string.reply_count_overall));
                    replyCountOverall.setTag("%reply_count_overall%");
                    tags.add(replyCountOverall);
                    ReplacementTag receivedCount = new ReplacementTag();
                    receivedCount.setTitle(getResources().getString(R.string.received_count));
                    receivedCount.setTag("%received_count%");
                    tags.add(receivedCount);
                    ReplacementTag replyCount = new ReplacementTag();
                    replyCount.setTitle(getResources().getString(R.string.reply_count));
                    replyCount.setTag("%reply_count%");
                    tags.add(replyCount);
                    ReplacementTag ruleIdTag = new ReplacementTag();
                    ruleIdTag.setTitle(getResources().getString(R.string.rule_id));
                    ruleIdTag.setTag("%rule_id%");
                    tags.add(ruleIdTag);
                    ReplacementTag processingTime = new ReplacementTag();
                    processingTime.setTitle(getResources().getString(R.string.message_process_time));
                    processingTime.setTag("%processing_time%");
                    tags.add(processingTime);
                    ReplacementTag randomNumber = new ReplacementTag();
                    randomNumber.setTitle(getResources().getString(R.string.rndm_num));
                    randomNumber.setTag("%rndm_num_0_9%");
                    tags.add(randomNumber);
                    ReplacementTag randomLower = new ReplacementTag();
                    randomLower.setTitle(getResources().getString(R.string.rndm_abc_lower));
                    randomLower.setTag("%rndm_abc_lower_1%");
                    tags.add(randomLower);
                    ReplacementTag randomUpper = new ReplacementTag();
                    randomUpper.setTitle(getResources().getString(R.string.rndm_abc_upper));
                    randomUpper.setTag("%rndm_abc_upper_1%");
                    tags.add(randomUpper);
                    ReplacementTag randomLetters = new ReplacementTag();
                    randomLetters.setTitle(getResources().getString(R.string.rndm_abc));
                    randomLetters.setTag("%rndm_abc_1%");
                    tags.add(randomLetters);
                    ReplacementTag randomAlnumLower = new ReplacementTag();
                    randomAlnumLower.setTitle(getResources().getString(R.string.rndm_abcnum_lower));
                    randomAlnumLower.setTag("%rndm_abcnum_lower_1%");
                    tags.add(randomAlnumLower);
                    ReplacementTag randomAlnumUpper = new ReplacementTag();
                    randomAlnumUpper.setTitle(getResources().getString(R.string.rndm_abcnum_upper));
                    randomAlnumUpper.setTag("%rndm_abcnum_upper_1%");
                    tags.add(randomAlnumUpper);
                    ReplacementTag randomAlnum = new ReplacementTag();
                    randomAlnum.setTitle(getResources().getString(R.string.rndm_abcnum));
                    randomAlnum.setTag("%rndm_abcnum_1%");
                    tags.add(randomAlnum);
                    ReplacementTag randomAscii = new ReplacementTag();
                    randomAscii.setTitle(getResources().getString(R.string.rndm_ascii));
                    randomAscii.setTag("%rndm_ascii_1%");
                    tags.add(randomAscii);
                    ReplacementTag randomSymbol = new ReplacementTag();
                    randomSymbol.setTitle(getResources().getString(R.string.rndm_symbol));
                    randomSymbol.setTag("%rndm_symbol_1%");
                    tags.add(randomSymbol);
                    ReplacementTag randomGrawlix = new ReplacementTag();
                    randomGrawlix.setTitle(getResources().getString(R.string.rndm_grawlix));
                    randomGrawlix.setTag("%rndm_grawlix_6%");
                    tags.add(randomGrawlix);
                    ReplacementTag capturingGroup = new ReplacementTag();
                    capturingGroup.setTitle(getResources().getString(R.string.capturing_group));
                    capturingGroup.setTag("%capturing_group_1%");
                    tags.add(capturingGroup);
                    ReplacementTag capturingGroupUrlEncoded = new ReplacementTag();
                    capturingGroupUrlEncoded.setTitle(getResources().getString(R.string.capturing_group_url_encoded));
                    capturingGroupUrlEncoded.setTag("%capturing_group_1_url_encoded%");
                    tags.add(capturingGroupUrlEncoded);
                    ReplacementTag randomCustom = new ReplacementTag();
                    randomCustom.setTitle(getResources().getString(R.string.rndm_custom));
                    // Example placeholder with three emoji options separated by commas.
                    randomCustom.setTag("%rndm_custom_1_\ud83d\ude0a,\ud83d\ude02,\ud83d\ude0e%");
                    tags.add(randomCustom);
                    ReplacementTag prevMessage = new ReplacementTag();
                    prevMessage.setTitle(getResources().getString(R.string.prev_message));
                    prevMessage.setTag("%prev_message_0_1%");
                    tags.add(prevMessage);
                    ReplacementTag prevReply = new ReplacementTag();
                    prevReply.setTitle(getResources().getString(R.string.prev_reply));
                    prevReply.setTag("%prev_reply_0_1%");
                    tags.add(prevReply);
                    // Sorts by title with String.compareTo, which compares UTF-16 code units.
                    // Uppercase titles therefore sort before lowercase ones, and the order ignores
                    // locale rules.
                    Collections.sort(tags, new Comparator<ReplacementTag>() {
                        @Override
                        public int compare(ReplacementTag first, ReplacementTag second) {
                            return first.getTitle().compareTo(second.getTitle());
                        }
                    });
                    // Positions in the adapter match the sorted list, so the click handler can
                    // read the tag from the same index.
                    tagListView.setAdapter(new ReplacementTagAdapter(getApplicationContext(), 0, tags));
                    tagListView.setClickable(true);
                    tagListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                            // Insert into the focused extra reply field if there is one, else into the main reply
                            EditText target = findViewById(R.id.reply_message);
                            View currentFocus = getCurrentFocus();
                            // Only an EditText whose direct parent is reply_message_layout
                            // qualifies. A focused received-message or webhook field never
                            // receives the tag.
                            if (currentFocus instanceof EditText && currentFocus.getParent()
                                    == findViewById(R.id.reply_message_layout)) {
                                target = (EditText) currentFocus;
                            }
                            String tag = tags.get(position).getTag();
                            // The tag goes in at the selection start of the chosen field, keeping
                            // the existing text around it. Then the dialog closes and a selection
                            // event is logged.
                            target.getText().insert(target.getSelectionStart(), tag);
                            tagDialog.cancel();
                            Bundle selectedBundle = new Bundle();
                            selectedBundle.putString("content_type", "tag_selected");
                            analytics.logEvent("tag_selected", selectedBundle);
                        }
                    });
                    // The chooser-opened event is logged on every open, separately from the
                    // selection event.
                    Bundle chooserBundle = new Bundle();
                    chooserBundle.putString("content_type", "tag_chooser");
                    analytics.logEvent("tag_chooser", chooserBundle);
                }
            });
            // Choosing welcome disables the received field, shows the placeholder and clears any
            // required-field error from an earlier save. Any other choice restores the normal
            // hint.
            matchingRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    if (welcomeMessageRadio.isChecked()) {
                        receivedMessageInput.setEnabled(false);
                        receivedMessageInput.setHint(("%" + getResources()
                                .getString(R.string.welcome_message) + "%")
                                .replace(" ", "_"));
                        receivedMessageInput.setError(null);
                    } else {
                        receivedMessageInput.setEnabled(true);
                        receivedMessageInput.setHint(getResources()
                                .getString(R.string.received_message_hint));
                    }
                }
            });
            // These listeners are attached after loading, so the loader's own setChecked calls did
            // not reach them, which is why it called the swaps directly.
            dialogflowCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton button, boolean checked) {
                    onDialogflowChecked(checked);
                }
            });
            webhookCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton button, boolean checked) {
                    onWebhookChecked(checked);
                }
            });
            // Collects and normalizes every field, builds the reply string for the current mode,
            // validates it, and returns the rule as string extras with RESULT_OK. It returns early
            // only for an invalid webhook URL.
            saveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String receivedMessage = receivedMessageInput.getText().toString().trim();
                    String replyMessage = replyMessageInput.getText().toString().trim();
                    String specificContacts = specificContactsInput.getText().toString().trim();
                    String ignoredContacts = ignoredContactsInput.getText().toString().trim();
                    // Strips leading zeros but keeps a lone zero: "007" becomes "7", "000" becomes
                    // "0", and "" stays "".
                    String replyDelay = replyDelayInput.getText().toString().replaceFirst("^0+(?!$)", "");
                    String replyDelayMax = replyDelayMaxInput.getText().toString().replaceFirst("^0+(?!$)", "");
                    String multipleReplyDelay = multipleReplyDelayInput.getText().toString().replaceFirst("^0+(?!$)", "");
                    String multipleReplyDelayMax = multipleReplyDelayMaxInput.getText().toString().replaceFirst("^0+(?!$)", "");
                    boolean specificTimes = specificTimesCheck.isChecked();
                    String monday = mondayInput.getText().toString().trim();
                    String tuesday = tuesdayInput.getText().toString().trim();
                    String wednesday = wednesdayInput.getText().toString().trim();
                    String thursday = thursdayInput.getText().toString().trim();
                    String friday = fridayInput.getText().toString().trim();
                    String saturday = saturdayInput.getText().toString().trim();
                    String sunday = sundayInput.getText().toString().trim();
                    boolean screenOff = screenOffCheck.isChecked();
                    boolean charging = chargingCheck.isChecked();
                    boolean silent = silentCheck.isChecked();
                    boolean doNotDisturb = doNotDisturbCheck.isChecked();
                    boolean carMode = carModeCheck.isChecked();
                    boolean prevRuleTimeout = prevRuleTimeoutCheck.isChecked();
                    // The timeout seconds get the same zero stripping, and are trimmed as well.
                    String prevRuleTimeoutSeconds = prevRuleTimeoutSecondsInput.getText().toString().replaceFirst("^0+(?!$)", "").trim();
                    boolean priorityNotification = priorityNotificationCheck.isChecked();
                    boolean probability = probabilityCheck.isChecked();
                    String probabilityValue = probabilityInput.getText().toString().trim();
                    // Spinner positions 0 to 4 map to the same strings the loader switches on. Any
                    // other id saves an empty type, which the loader reads back as seconds.
                    long selectedPause = pauseSpinner.getSelectedItemId();
                    String pauseType;
                    if (selectedPause == 0L) {
                        pauseType = "seconds";
                    } else if (selectedPause == 1L) {
                        pauseType = "minutes";
                    } else if (selectedPause == 2L) {
                        pauseType = "hours";
                    } else if (selectedPause == 3L) {
                        pauseType = "days";
                    } else if (selectedPause == 4L) {
                        pauseType = "messages";
                    } else {
                        pauseType = "";
                    }
                    // Empty or unparsable text saves as 0. "12x" and values beyond int range both
                    // become 0.
                    String pauseValueText = pauseValueInput.getText().toString();
                    int pauseValue;
                    if (pauseValueText != null && !pauseValueText.isEmpty()) {
                        try {
                            pauseValue = Integer.parseInt(pauseValueText);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                            pauseValue = 0;
                        }
                    } else {
                        pauseValue = 0;
                    }
                    // A max smaller than the min is raised to the min, and an empty max copies the
                    // min. Example: min "10" with max "5" saves "10" and "10"; min "" with max ""
                    // saves both empty.
                    if (!replyDelayMax.isEmpty()) {
                        if (!replyDelay.isEmpty() && parseIntOrZero(replyDelay) > parseIntOrZero(replyDelayMax)) {
                            replyDelayMax = replyDelay;
                        }
                    } else {
                        replyDelayMax = replyDelay;
                    }
                    // Same rule for the multiple-reply delays, written as one condition: an empty
                    // max, or a min larger than the max, makes the max a copy of the min.
                    if (multipleReplyDelayMax.isEmpty() || !multipleReplyDelay.isEmpty()
                            && parseIntOrZero(multipleReplyDelay) > parseIntOrZero(multipleReplyDelayMax)) {
                        multipleReplyDelayMax = multipleReplyDelay;
                    }
                    boolean receivedMessageMissing;
                    // An empty received message is an error, except for welcome rules, whose
                    // received text is replaced by the placeholder below. The flag stops the reply
                    // check from taking focus away from this error.
                    if (receivedMessage.equals("") && !welcomeMessageRadio.isChecked()) {
                        receivedMessageInput.setError(getResources()
                                .getString(R.string.field_required));
                        receivedMessageInput.requestFocus();
                        receivedMessageMissing = true;
                    } else {
                        receivedMessageMissing = false;
                    }
                    // Recipients are saved as "g" for groups, "b" for both, and "c" otherwise.
                    String recipients = groupsRadio.isChecked() ? "g"
                            : bothRadio.isChecked() ? "b" : "c";
                    // Exact matching, or no selection, saves as "none". The loader leaves the
                    // default radio for that value.
                    String patternMatching;
                    if (patternMatchingRadio.isChecked()) {
                        patternMatching = "normal";
                    } else if (similarityMatchRadio.isChecked()) {
                        patternMatching = "similar";
                    } else if (patternMatchingExpertRadio.isChecked()) {
                        patternMatching = "expert";
                    } else if (welcomeMessageRadio.isChecked()) {
                        receivedMessage = ("%" + getResources()
                                .getString(R.string.welcome_message) + "%")
                                .replace(" ", "_");
                        patternMatching = "welcome";
                    } else {
                        patternMatching = "none";
                    }
                    String multipleReplies = multipleRepliesAllRadio.isChecked() ? "all"
                            : multipleRepliesRandomRadio.isChecked() ? "random" : "single";
                    if (dialogflowMode > 0) {
                        // The token gets its optional markers. Example: token "T", language "en"
                        // and beta ticked give "T///en[beta]". The loader removes "[beta]" first
                        // and then splits at "///".
                        multipleReplies = dialogflowMode == 2 ? "dialogflow2" : dialogflowMode == 1 ? "dialogflow" : multipleReplies;
                        String language = dialogflowLanguageInput.getText().toString();
                        if (!language.isEmpty()) {
                            replyMessage = replyMessage + "///" + language;
                        }
                        if (dialogflowBetaCheck.isChecked()) {
                            replyMessage = replyMessage + "[beta]";
                        }
                    } else if (webhookCheck.isChecked()) {
                        replyMessage = webhookUrlInput.getText().toString().trim();
                        String authUser = webhookAuthUserInput.getText().toString().trim();
                        String authPassword = webhookAuthPwInput.getText().toString().trim();
                        // An empty or invalid URL stops the save. It sets an error, focuses the
                        // URL field and scrolls up, so no result is returned.
                        if (replyMessage.isEmpty() || !URLUtil.isValidUrl(replyMessage)) {
                            webhookUrlInput.setError(getResources()
                                    .getString(R.string.url_not_valid));
                            webhookUrlInput.requestFocus();
                            ScrollView scrollView = findViewById(R.id.scrollView1);
                            // The scroll target is the premium button's top while that button can
                            // be showing, and the card's top once full options are on.
                            scrollView.smoothScrollTo(0, !fullOptionsEnabled ? getPremiumButton.getTop() : cardView.getTop());
                            return;
                        }
                        // Credentials are stored only as a pair. If only the user or only the
                        // password is set, both are dropped.
                        if (!authUser.isEmpty() && !authPassword.isEmpty()) {
                            replyMessage = replyMessage + "<#>" + authUser + "<#>" + authPassword;
                        }
                        // Rows with an empty key are skipped, including the trailing empty row. A
                        // key without a value is stored without "<#>". Example: "U" with rows (k1,
                        // v1) and (k2, "") gives "U<##>k1<#>v1<##>k2".
                        for (View[] row : webhookRows) {
                            String key = ((EditText) row[1]).getText().toString().trim();
                            String value = ((EditText) row[2]).getText().toString().trim();
                            if (!key.isEmpty()) {
                                replyMessage = replyMessage + "<##>" + key;
                                if (!value.isEmpty()) {
                                    replyMessage = replyMessage + "<#>" + value;
                                }
                            }
                        }
                        multipleReplies = "webhook";
                    } else {
                        // Blank extra fields are skipped. If the main reply is blank, the first
                        // non-blank extra becomes the head, so no empty "<#>" segments appear.
                        // Example: main "", extras "a", "", "b" give "a<#>b".
                        for (int i = 0; i < extraReplyInputs.size(); i++) {
                            String extraReply = extraReplyInputs.get(i).getText().toString().trim();
                            if (!extraReply.equals("")) {
                                if (replyMessage.equals("")) {
                                    replyMessage = extraReply;
                                } else {
                                    replyMessage = replyMessage + "<#>" + extraReply;
                                }
                            }
                        }
                    }
                    // An empty reply is flagged in place if its field has focus. Otherwise the
                    // form scrolls to it, unless the received-message error already holds focus.
                    // The check at the end then keeps the save from completing.
                    if (replyMessage.equals("")) {
                        if (replyMessageInput.hasFocus()) {
                            replyMessageInput.setError(getResources()
                                    .getString(R.string.field_required));
                        } else {
                            if (!receivedMessageMissing) {
                                ScrollView scrollView = findViewById(R.id.scrollView1);
                                replyMessageInput.requestFocus();
                                scrollView.smoothScrollTo(0, !fullOptionsEnabled ? getPremiumButton.getTop() : cardView.getTop());
                            }
                            // Until the rule_added preference is true, the soft keyboard is also
                            // hidden so the scrolled-to area is visible.
                            if (!prefs.getBoolean("rule_added", false)) {
                                try {
                                    InputMethodManager inputManager = (InputMethodManager) getSystemService("input_method");
                                    if (inputManager != null && getCurrentFocus() != null) {
                                        IBinder windowToken = getCurrentFocus().getWindowToken();
                                        inputManager.hideSoftInputFromWindow(windowToken, 0);
                                    }
                                } catch (NullPointerException e) {
                                    // keyboard could not be hidden
                                }
                            }
                        }
                    }
                    // Counts every "<#>" in the final string, including the webhook's auth and
                    // value separators and the separators between replies.
                    Matcher matcher = Pattern.compile("<#>").matcher(replyMessage);
                    int separatorCount = 0;
                    while (matcher.find()) {
                        separatorCount++;
                    }
                    // A result is sent only when both texts are non-empty. In all-replies mode the
                    // string must also hold fewer than 25 separators, which means at most 25
                    // replies.
                    if (!replyMessage.equals("") && !receivedMessage.equals("")) {
                        if (!multipleRepliesAllRadio.isChecked()
                                | (multipleRepliesAllRadio.isChecked() && separatorCount < 25)) {
                            // Every extra is a string. Booleans go out as "1" or "0", and the id
                            // is "-1" for a new rule.
                            String ruleId = Integer.toString(selectedRuleId);
                            Intent intent = new Intent();
                            intent.putExtra("id", ruleId);
                            intent.putExtra("received_message", receivedMessage);
                            intent.putExtra("reply_message", replyMessage);
                            intent.putExtra("pattern_matching", patternMatching);
                            intent.putExtra("multiple_answers", multipleReplies);
                            intent.putExtra("recipients", recipients);
                            intent.putExtra("specific_contacts", specificContacts);
                            intent.putExtra("ignored_contacts", ignoredContacts);
                            intent.putExtra("time", specificTimes ? "1" : "0");
                            intent.putExtra("mo", monday);
                            intent.putExtra("tu", tuesday);
                            intent.putExtra("we", wednesday);
                            intent.putExtra("th", thursday);
                            intent.putExtra("fr", friday);
                            intent.putExtra("sa", saturday);
                            intent.putExtra("su", sunday);
                            intent.putExtra("reply_delay", replyDelay);
                            intent.putExtra("reply_delay_max", replyDelayMax);
                            intent.putExtra("multiple_reply_delay", multipleReplyDelay);
                            intent.putExtra("multiple_reply_delay_max", multipleReplyDelayMax);
                            intent.putExtra("pause_type", pauseType);
                            intent.putExtra("pause_value", String.valueOf(pauseValue));
                            intent.putExtra("req_screen_off", screenOff ? "1" : "0");
                            intent.putExtra("req_charging", charging ? "1" : "0");
                            intent.putExtra("req_silent", silent ? "1" : "0");
                            intent.putExtra("req_do_not_disturb", doNotDisturb ? "1" : "0");
                            intent.putExtra("req_car_mode", carMode ? "1" : "0");
                            // The timeout is sent as "0" when the box is unticked or the seconds
                            // are empty or "0".
                            if (!prevRuleTimeout || prevRuleTimeoutSeconds.isEmpty() || prevRuleTimeoutSeconds.equals("0")) {
                                prevRuleTimeoutSeconds = "0";
                            }
                            intent.putExtra("prev_rule_timeout", prevRuleTimeoutSeconds);
                            intent.putExtra("priority_notification", !priorityNotification ? "0" : "1");
                            // The probability digits become a decimal fraction: "25" is sent as
                            // "0.25". An unticked box sends an empty string.
                            intent.putExtra("probability", probability ? "0." + probabilityValue : "");
                            // The rule goes back to the caller as RESULT_OK. Nothing is written to
                            // the database here.
                            setResult(RESULT_OK, intent);
                            finish();
                        } else {
                            // Shown when all-replies mode reaches 25 or more separators. The form
                            // stays open for editing.
                            Snackbar.make(findViewById(R.id.fab),
                                    getResources()
                                    .getString(R.string.too_many), Snackbar.LENGTH_SHORT).show();
                        }
                    }
                }
            });
        }
    }

    /**
     * Reports the menu as shown without adding any items to it.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    /**
     * Releases ruleSettings before the superclass tears the activity down.
     */
    @Override
    protected void onDestroy() {
        releaseClient();
        super.onDestroy();
    }

    /**
     * The up button finishes without calling setResult, so the caller gets the default cancelled
     * result.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * Refreshes ruleSettings each time the activity returns to the foreground, subject to the
     * connection-state check in refreshClient.
     */
    @Override
    protected void onResume() {
        super.onResume();
        refreshClient();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
