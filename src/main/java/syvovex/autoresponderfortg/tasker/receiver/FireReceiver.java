/*
 * Handles Locale/Tasker plugin FIRE_SETTING broadcasts and turns each one into a single app action
 * chosen by a string in the plugin bundle. Pause, unpause and toggle go through PauseController
 * and then broadcast a UI refresh that carries the new paused state. The rule actions add, edit,
 * delete, enable, disable or toggle rows of the "rules" table through the shared
 * RulesDatabaseHelper, and "reply" relays a text to a listener inside this app, keyed by a message
 * id. Once an action string is present, an analytics event is logged and a result is returned to
 * the caller; for an ordered broadcast that asks for a result, it carries a rule id. Receiver
 * fields hold the database handle and the id of the last inserted rule between the dispatch and
 * the result step.
 */
package syvovex.autoresponderfortg.tasker.receiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.regex.Pattern;

import database.RulesDatabaseHelper;

import app.tasker.LocaleIntentUtils;
import app.tasker.TaskerBundles;

import result.ResultBroadcastUtils;

import pause.PauseController;

public final class FireReceiver extends BroadcastReceiver {

    /**
     * Removes every character outside 0-9, so numeric bundle values keep only their digits: "5
     * sec" becomes "5", "-30" becomes "30" and "1.5" becomes "15".
     */
    private static final Pattern NON_DIGITS_PATTERN = Pattern.compile("[^0-9]");
    /**
     * Assigned afresh from the helper's shared instance by each rule case; the pause, toggle and
     * reply cases leave it untouched.
     */
    RulesDatabaseHelper databaseHelper;
    /**
     * A writable handle, obtained in each rule case before its query, insert, update or delete.
     */
    SQLiteDatabase database;
    /**
     * Starts at -1 and is changed only by add_rule, where it receives the row id returned by
     * insert. The result step treats -1 as "no new row" and reports the bundle's rule id instead.
     */
    long lastInsertedRuleId = -1;
    /**
     * Fetched from the context on every call and used once, to log the trigger event.
     */
    private FirebaseAnalytics analytics;

    /**
     * Runs the whole pipeline in one pass: filter the action, validate the intent and bundle,
     * dispatch on the action string, then send the optional UI refresh, the analytics event and
     * the result. Nothing after validation runs when the bundle fails TaskerBundles.isValid or
     * carries no action string, so no result is sent in those cases.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other broadcast action is ignored before anything is read or logged.
        if (!"com.twofortyfouram.locale.intent.action.FIRE_SETTING".equals(intent.getAction())) {
            return;
        }

        analytics = FirebaseAnalytics.getInstance(context);

            // The intent, and then its plugin bundle, are checked before any bundle value is used.
            LocaleIntentUtils.validateIntent(intent);
            Bundle bundle = intent.getBundleExtra("com.twofortyfouram.locale.intent.extra.BUNDLE");
            LocaleIntentUtils.validateBundle(bundle);
            if (TaskerBundles.isValid(bundle)) {
                // The action string picks the switch case below; a missing string ends the call
                // with no action, no analytics event and no result.
                String actionString = bundle.getString("syvovex.autoresponderfortg.tasker.extra.STRING");
                if (actionString != null) {
                    // update UI
                    boolean doNotUpdate = false;
                    // Stays false for unpause, so the refresh below reports unpaused; only pause
                    // and a toggle that pauses set it to true.
                    boolean newIsPausedState = false;
                    switch (actionString) {
                        case "pause":
                            PauseController.pause(context);
                            newIsPausedState = true;
                            break;
                        case "unpause":
                            PauseController.unpause(context);
                            break;
                        case "add_rule":
                            // Every rule case sets doNotUpdate, so rule changes never send the UI
                            // refresh broadcast.
                            databaseHelper = RulesDatabaseHelper.getInstance(context);
                            doNotUpdate = true;
                            database = databaseHelper.getWritableDatabase();
                            ContentValues cv = new ContentValues();

                            final String receivedMessage;
                            final String receivedMessage_save = bundle.getString("syvovex.autoresponderfortg.tasker.extra.STRING_RECEIVED_MESSAGE");
                            // A missing received or reply message is stored as the literal text
                            // "error", not NULL. A missing pattern mode becomes "none", which also
                            // selects lowercasing below.
                            receivedMessage = receivedMessage_save != null ? receivedMessage_save : "error";

                            final String replyMessage;
                            final String replyMessage_save = bundle.getString("syvovex.autoresponderfortg.tasker.extra.STRING_SEND_MESSAGE");
                            replyMessage = replyMessage_save != null ? replyMessage_save : "error";

                            final String matchingPattern;
                            final String matching_pattern_save = bundle.getString("syvovex.autoresponderfortg.tasker.extra.STRING_PATTERN_MATCHING");
                            matchingPattern = matching_pattern_save != null ? matching_pattern_save : "none";

                            String replyDelay = bundle.getString("syvovex.autoresponderfortg.tasker.extra.STRING_REPLY_DELAY");
                            // Only the first reply delay stays null when absent, so its column
                            // gets SQL NULL. The max and multiple-reply delays fall back to an
                            // empty string, and the pause value and the flags below fall back to
                            // "0".
                            replyDelay = replyDelay != null ? NON_DIGITS_PATTERN.matcher(replyDelay).replaceAll("") : null;
                            String replyDelayMax = bundle.getString("syvovex.autoresponderfortg.tasker.extra.STRING_REPLY_DELAY_MAX");
                            replyDelayMax = replyDelayMax != null ? NON_DIGITS_PATTERN.matcher(replyDelayMax).replaceAll("") : "";
                            String multipleReplyDelay = bundle.getString("syvovex.autoresponderfortg.tasker.extra.STRING_MULTIPLE_REPLY_DELAY");
                            multipleReplyDelay = multipleReplyDelay != null ? NON_DIGITS_PATTERN.matcher(multipleReplyDelay).replaceAll("") : "";
                            String multipleReplyDelayMax = bundle.getString("syvovex.autoresponderfortg.tasker.extra.STRING_MULTIPLE_REPLY_DELAY_MAX");
                            multipleReplyDelayMax = multipleReplyDelayMax != null ? NON_DIGITS_PATTERN.matcher(multipleReplyDelayMax).replaceAll("") : "";
                            String pauseValue = bundle.getString("syvovex.autoresponderfortg.tasker.extra.STRING_PAUSE_VALUE");
                            pauseValue = pauseValue != null ? NON_DIGITS_PATTERN.matcher(pauseValue).replaceAll("") : "0";

                            String requiredScreenOff = bundle.getString("syvovex.autoresponderfortg.tasker.extra.STRING_REQ_SCREEN_OFF");
                            // The flags are digit-stripped like the delays, and only an exact "0"
                            // later turns into NULL. For example, "yes" strips to "" and "00"
                            // stays "00", so both are stored as they are.
                            requiredScreenOff = requiredScreenOff != null ? NON_DIGITS_PATTERN.matcher(requiredScreenOff).replaceAll("") : "0";
                            String requiredCharging = bundle.getString("syvovex.autoresponderfortg.tasker.extra.STRING_REQ_CHARGING");
                            requiredCharging = requiredCharging != null ? NON_DIGITS_PATTERN.matcher(requiredCharging).replaceAll("") : "0";
                            String requiredSilent = bundle.getString("syvovex.autoresponderfortg.tasker.extra.STRING_REQ_SILENT");
                            requiredSilent = requiredSilent != null ? NON_DIGITS_PATTERN.matcher(requiredSilent).replaceAll("") : "0";
                            String requiredDoNotDisturb = bundle.getString("syvovex.autoresponderfortg.tasker.extra.STRING_REQ_DO_NOT_DISTURB");
                            requiredDoNotDisturb = requiredDoNotDisturb != null ? NON_DIGITS_PATTERN.matcher(requiredDoNotDisturb).replaceAll("") : "0";
                            String requiredCarMode = bundle.getString("syvovex.autoresponderfortg.tasker.extra.STRING_REQ_CAR_MODE");
                            requiredCarMode = requiredCarMode != null ? NON_DIGITS_PATTERN.matcher(requiredCarMode).replaceAll("") : "0";
                            String prevRuleTimeout = bundle.getString("syvovex.autoresponderfortg.tasker.extra.STRING_PREV_RULE_TIMEOUT");
                            prevRuleTimeout = prevRuleTimeout != null ? NON_DIGITS_PATTERN.matcher(prevRuleTimeout).replaceAll("") : "0";
                            String priorityNotification = bundle.getString("syvovex.autoresponderfortg.tasker.extra.STRING_PRIORITY_NOTIFICATION");
                            priorityNotification = priorityNotification != null ? NON_DIGITS_PATTERN.matcher(priorityNotification).replaceAll("") : "0";

                            // Handle probability with validation
                            String probabilityStr = bundle.getString("syvovex.autoresponderfortg.tasker.extra.STRING_PROBABILITY");
                            // Probability is stored only when it parses to a value strictly
                            // between 0 and 1. "0.25" is stored as 0.25, while "50%" cleans to
                            // "50", which is out of range; "0", "1" and absent values all become
                            // NULL.
                            if (probabilityStr != null && !probabilityStr.isEmpty()) {
                                try {
                                    // Clean and validate the probability value
                                    String cleanedValue = probabilityStr.replaceAll("[^0-9.]", "");
                                    double probValue = Double.parseDouble(cleanedValue);
                                    // Ensure value is between 0 and 1
                                    if (probValue > 0 && probValue < 1) {
                                        cv.put("probability", probValue);
                                    } else {
                                        cv.putNull("probability");
                                    }
                                } catch (NumberFormatException e) {
                                    cv.putNull("probability");
                                }
                            } else {
                                cv.putNull("probability");
                            }

                            // The two-character sequence backslash-n becomes a real newline and
                            // the text is trimmed. It is lowercased only when the pattern mode is
                            // "none" or "normal"; other modes keep its case. Example: "Hi\nThere "
                            // with mode "normal" is stored as "hi", a newline, then "there".
                            cv.put("received_message", (!matchingPattern.equals("none") && !matchingPattern.equals("normal") ? receivedMessage.replace("\\n", "\n").trim() : receivedMessage.replace("\\n", "\n").trim().toLowerCase()));
                            cv.put("reply_message", replyMessage.trim());
                            // Contact lists, multiple replies, times and weekday values go in
                            // unchanged, and an absent key stores NULL in its column.
                            cv.put("recipients", bundle.getString("syvovex.autoresponderfortg.tasker.extra.STRING_RECIPIENTS"));
                            cv.put("contacts", bundle.getString("syvovex.autoresponderfortg.tasker.extra.STRING_SPECIFIC_CONTACTS"));
                            cv.put("ignored_contacts", bundle.getString("syvovex.autoresponderfortg.tasker.extra.STRING_IGNORED_CONTACTS"));
                            cv.put("reply_delay", replyDelay);
                            cv.put("reply_delay_max", replyDelayMax);
                            cv.put("multiple_reply_delay", multipleReplyDelay);
                            cv.put("multiple_reply_delay_max", multipleReplyDelayMax);
                            cv.put("pattern_matching", matchingPattern);
                            cv.put("multiple_replies", bundle.getString("syvovex.autoresponderfortg.tasker.extra.STRING_MULTIPLE_ANSWERS"));
                            cv.put("specific_times", bundle.getString("syvovex.autoresponderfortg.tasker.extra.STRING_TIME"));
                            cv.put("monday", bundle.getString("syvovex.autoresponderfortg.tasker.extra.STRING_MO"));
                            cv.put("tuesday", bundle.getString("syvovex.autoresponderfortg.tasker.extra.STRING_TU"));
                            cv.put("wednesday", bundle.getString("syvovex.autoresponderfortg.tasker.extra.STRING_WE"));
                            cv.put("thursday", bundle.getString("syvovex.autoresponderfortg.tasker.extra.STRING_TH"));
                            cv.put("friday", bundle.getString("syvovex.autoresponderfortg.tasker.extra.STRING_FR"));
                            cv.put("saturday", bundle.getString("syvovex.autoresponderfortg.tasker.extra.STRING_SA"));
                            cv.put("sunday", bundle.getString("syvovex.autoresponderfortg.tasker.extra.STRING_SU"));
                            // Each requirement column holds its digit string when set, and NULL
                            // when the value is exactly "0".
                            if (!requiredScreenOff.equals("0")) {
                                cv.put("req_screen_off", requiredScreenOff);
                            } else {
                                cv.putNull("req_screen_off");
                            }
                            if (!requiredCharging.equals("0")) {
                                cv.put("req_charging", requiredCharging);
                            } else {
                                cv.putNull("req_charging");
                            }
                            if (!requiredSilent.equals("0")) {
                                cv.put("req_silent", requiredSilent);
                            } else {
                                cv.putNull("req_silent");
                            }
                            if (!requiredDoNotDisturb.equals("0")) {
                                cv.put("req_do_not_disturb", requiredDoNotDisturb);
                            } else {
                                cv.putNull("req_do_not_disturb");
                            }
                            if (!requiredCarMode.equals("0")) {
                                cv.put("req_car_mode", requiredCarMode);
                            } else {
                                cv.putNull("req_car_mode");
                            }
                            if (!prevRuleTimeout.equals("0")) {
                                cv.put("prev_rule_timeout", prevRuleTimeout);
                            } else {
                                cv.putNull("prev_rule_timeout");
                            }
                            // Any value other than "0" is stored as 1, so both "2" and "1" mark a
                            // priority alert.
                            if (!priorityNotification.equals("0")) {
                                cv.put("priority_alert", 1);
                            } else {
                                cv.putNull("priority_alert");
                            }
                            cv.put("pause_type", bundle.getString("syvovex.autoresponderfortg.tasker.extra.STRING_PAUSE_TYPE"));
                            cv.put("pause_value", pauseValue);
                            // New rules are always created enabled.
                            cv.put("disabled", false);

                            // Adding 0 makes SQLite compare order_id2 as a number, so "10" ranks
                            // above "9". An aggregate with no GROUP BY returns exactly one row,
                            // which is why the result of moveToFirst is not checked.
                            Cursor orderCursor = database.query("rules", new String[]{"MAX(order_id2+0) AS max_order_id"}, null, null, null, null, "order_id2");
                            orderCursor.moveToFirst();
                            @SuppressWarnings("UnnecessaryLocalVariable") Double orderIdMax = orderCursor.getDouble(orderCursor.getColumnIndexOrThrow("max_order_id"));
                            orderCursor.close();

                            Log.d("max_order_id", orderIdMax.toString());

                            // Places the new rule after every existing one: a current maximum of
                            // 7.0 gives 8.0.
                            orderIdMax++;
                            cv.put("order_id2", orderIdMax);

                            // The insert runs in a transaction. On an exception the catch ends it
                            // without marking success, so nothing is committed; it then shows a
                            // toast and rethrows, which skips the endTransaction after the block.
                            database.beginTransaction();
                            try {
                                // insert returns the new row id, or -1 when the row could not be
                                // written; in that case the result step falls back to the bundle's
                                // rule id.
                                lastInsertedRuleId = database.insert("rules", null, cv);

                                Log.d("Rule added with ID:", Long.toString(lastInsertedRuleId));

                                database.setTransactionSuccessful();
                            } catch (Exception e) {
                                database.endTransaction();
                                Toast.makeText(context, "Database error! Not enough disk space? Try again to add rule with Tasker please.", Toast.LENGTH_LONG).show();
                                throw e;
                            }
                            // Commits, because setTransactionSuccessful was reached.
                            database.endTransaction();


                            break;

                        // Edit builds the same column values with the same defaults as add_rule,
                        // but writes no disabled or order_id2 value, so the rule keeps its enabled
                        // state and its position.
                        case "edit_rule":
                            databaseHelper = RulesDatabaseHelper.getInstance(context);
                            doNotUpdate = true;
                            database = databaseHelper.getWritableDatabase();
                            // Every listed column is overwritten, so a key missing from the bundle
                            // resets that column instead of keeping its stored value; with no
                            // contacts key, for example, contacts becomes NULL.
                            ContentValues cv_update = new ContentValues();

                            final String receivedMessagee;
                            final String receivedMessagee_save = bundle.getString("syvovex.autoresponderfortg.tasker.extra.STRING_RECEIVED_MESSAGE");
                            receivedMessagee = receivedMessagee_save != null ? receivedMessagee_save : "error";

                            final String replyMessagee;
                            final String replyMessagee_save = bundle.getString("syvovex.autoresponderfortg.tasker.extra.STRING_SEND_MESSAGE");
                            replyMessagee = replyMessagee_save != null ? replyMessagee_save : "error";

                            final String matchingPatternn;
                            final String matching_pattern_savee = bundle.getString("syvovex.autoresponderfortg.tasker.extra.STRING_PATTERN_MATCHING");
                            matchingPatternn = matching_pattern_savee != null ? matching_pattern_savee : "none";

                            String replyDelaye = bundle.getString("syvovex.autoresponderfortg.tasker.extra.STRING_REPLY_DELAY");
                            // Same digit stripping and fallbacks as add_rule: null for the first
                            // delay, an empty string for the other delays, and "0" for the pause
                            // value and the flags.
                            replyDelaye = replyDelaye != null ? NON_DIGITS_PATTERN.matcher(replyDelaye).replaceAll("") : null;
                            String replyDelayMaxe = bundle.getString("syvovex.autoresponderfortg.tasker.extra.STRING_REPLY_DELAY_MAX");
                            replyDelayMaxe = replyDelayMaxe != null ? NON_DIGITS_PATTERN.matcher(replyDelayMaxe).replaceAll("") : "";
                            String multipleReplyDelaye = bundle.getString("syvovex.autoresponderfortg.tasker.extra.STRING_MULTIPLE_REPLY_DELAY");
                            multipleReplyDelaye = multipleReplyDelaye != null ? NON_DIGITS_PATTERN.matcher(multipleReplyDelaye).replaceAll("") : "";
                            String multipleReplyDelayMaxe = bundle.getString("syvovex.autoresponderfortg.tasker.extra.STRING_MULTIPLE_REPLY_DELAY_MAX");
                            multipleReplyDelayMaxe = multipleReplyDelayMaxe != null ? NON_DIGITS_PATTERN.matcher(multipleReplyDelayMaxe).replaceAll("") : "";
                            String pauseValuee = bundle.getString("syvovex.autoresponderfortg.tasker.extra.STRING_PAUSE_VALUE");
                            pauseValuee = pauseValuee != null ? NON_DIGITS_PATTERN.matcher(pauseValuee).replaceAll("") : "0";
                            String requiredScreenOff2 = bundle.getString("syvovex.autoresponderfortg.tasker.extra.STRING_REQ_SCREEN_OFF");
                            requiredScreenOff2 = requiredScreenOff2 != null ? NON_DIGITS_PATTERN.matcher(requiredScreenOff2).replaceAll("") : "0";
                            String requiredCharging2 = bundle.getString("syvovex.autoresponderfortg.tasker.extra.STRING_REQ_CHARGING");
                            requiredCharging2 = requiredCharging2 != null ? NON_DIGITS_PATTERN.matcher(requiredCharging2).replaceAll("") : "0";
                            String requiredSilent2 = bundle.getString("syvovex.autoresponderfortg.tasker.extra.STRING_REQ_SILENT");
                            requiredSilent2 = requiredSilent2 != null ? NON_DIGITS_PATTERN.matcher(requiredSilent2).replaceAll("") : "0";
                            String requiredDoNotDisturb2 = bundle.getString("syvovex.autoresponderfortg.tasker.extra.STRING_REQ_DO_NOT_DISTURB");
                            requiredDoNotDisturb2 = requiredDoNotDisturb2 != null ? NON_DIGITS_PATTERN.matcher(requiredDoNotDisturb2).replaceAll("") : "0";
                            String requiredCarMode2 = bundle.getString("syvovex.autoresponderfortg.tasker.extra.STRING_REQ_CAR_MODE");
                            requiredCarMode2 = requiredCarMode2 != null ? NON_DIGITS_PATTERN.matcher(requiredCarMode2).replaceAll("") : "0";
                            String prevRuleTimeout2 = bundle.getString("syvovex.autoresponderfortg.tasker.extra.STRING_PREV_RULE_TIMEOUT");
                            prevRuleTimeout2 = prevRuleTimeout2 != null ? NON_DIGITS_PATTERN.matcher(prevRuleTimeout2).replaceAll("") : "0";
                            String priorityNotification2 = bundle.getString("syvovex.autoresponderfortg.tasker.extra.STRING_PRIORITY_NOTIFICATION");
                            priorityNotification2 = priorityNotification2 != null ? NON_DIGITS_PATTERN.matcher(priorityNotification2).replaceAll("") : "0";
                            // Handle probability
                            String probabilityStr2 = bundle.getString("syvovex.autoresponderfortg.tasker.extra.STRING_PROBABILITY");
                            // Same range check as add_rule: only values strictly between 0 and 1
                            // are kept, and anything out of range, unparsable or absent becomes
                            // NULL.
                            if (probabilityStr2 != null && !probabilityStr2.isEmpty()) {
                                try {
                                    // Clean and validate the probability value
                                    String cleanedValue = probabilityStr2.replaceAll("[^0-9.]", "");
                                    double probValue = Double.parseDouble(cleanedValue);
                                    // Ensure value is between 0 and 1
                                    if (probValue > 0 && probValue < 1) {
                                        cv_update.put("probability", probValue);
                                    } else {
                                        cv_update.putNull("probability");
                                    }
                                } catch (NumberFormatException e) {
                                    // If parsing fails, set to null
                                    cv_update.putNull("probability");
                                }
                            } else {
                                // If probability is not provided or empty, set to null
                                cv_update.putNull("probability");
                            }


                            // Same newline conversion, trimming and mode-dependent lowercasing as
                            // add_rule.
                            cv_update.put("received_message", (!matchingPatternn.equals("none") && !matchingPatternn.equals("normal") ? receivedMessagee.replace("\\n", "\n").trim() : receivedMessagee.replace("\\n", "\n").trim().toLowerCase()));
                            cv_update.put("reply_message", replyMessagee.trim());
                            cv_update.put("recipients", bundle.getString("syvovex.autoresponderfortg.tasker.extra.STRING_RECIPIENTS"));
                            cv_update.put("contacts", bundle.getString("syvovex.autoresponderfortg.tasker.extra.STRING_SPECIFIC_CONTACTS"));
                            cv_update.put("ignored_contacts", bundle.getString("syvovex.autoresponderfortg.tasker.extra.STRING_IGNORED_CONTACTS"));
                            cv_update.put("reply_delay", replyDelaye);
                            cv_update.put("reply_delay_max", replyDelayMaxe);
                            cv_update.put("multiple_reply_delay", multipleReplyDelaye);
                            cv_update.put("multiple_reply_delay_max", multipleReplyDelayMaxe);
                            cv_update.put("pattern_matching", matchingPatternn);
                            cv_update.put("multiple_replies", bundle.getString("syvovex.autoresponderfortg.tasker.extra.STRING_MULTIPLE_ANSWERS"));
                            cv_update.put("specific_times", bundle.getString("syvovex.autoresponderfortg.tasker.extra.STRING_TIME"));
                            cv_update.put("monday", bundle.getString("syvovex.autoresponderfortg.tasker.extra.STRING_MO"));
                            cv_update.put("tuesday", bundle.getString("syvovex.autoresponderfortg.tasker.extra.STRING_TU"));
                            cv_update.put("wednesday", bundle.getString("syvovex.autoresponderfortg.tasker.extra.STRING_WE"));
                            cv_update.put("thursday", bundle.getString("syvovex.autoresponderfortg.tasker.extra.STRING_TH"));
                            cv_update.put("friday", bundle.getString("syvovex.autoresponderfortg.tasker.extra.STRING_FR"));
                            cv_update.put("saturday", bundle.getString("syvovex.autoresponderfortg.tasker.extra.STRING_SA"));
                            cv_update.put("sunday", bundle.getString("syvovex.autoresponderfortg.tasker.extra.STRING_SU"));
                            // As in add_rule, a value of exactly "0" clears the requirement to
                            // NULL.
                            if (!requiredScreenOff2.equals("0")) {
                                cv_update.put("req_screen_off", requiredScreenOff2);
                            } else {
                                cv_update.putNull("req_screen_off");
                            }
                            if (!requiredCharging2.equals("0")) {
                                cv_update.put("req_charging", requiredCharging2);
                            } else {
                                cv_update.putNull("req_charging");
                            }
                            if (!requiredSilent2.equals("0")) {
                                cv_update.put("req_silent", requiredSilent2);
                            } else {
                                cv_update.putNull("req_silent");
                            }
                            if (!requiredDoNotDisturb2.equals("0")) {
                                cv_update.put("req_do_not_disturb", requiredDoNotDisturb2);
                            } else {
                                cv_update.putNull("req_do_not_disturb");
                            }
                            if (!requiredCarMode2.equals("0")) {
                                cv_update.put("req_car_mode", requiredCarMode2);
                            } else {
                                cv_update.putNull("req_car_mode");
                            }
                            if (!prevRuleTimeout2.equals("0")) {
                                cv_update.put("prev_rule_timeout", prevRuleTimeout2);
                            } else {
                                cv_update.putNull("prev_rule_timeout");
                            }
                            // Any value other than "0" marks a priority alert with 1.
                            if (!priorityNotification2.equals("0")) {
                                cv_update.put("priority_alert", 1);
                            } else {
                                cv_update.putNull("priority_alert");
                            }
                            cv_update.put("pause_type", bundle.getString("syvovex.autoresponderfortg.tasker.extra.STRING_PAUSE_TYPE"));
                            cv_update.put("pause_value", pauseValuee);

                            // Same commit-or-roll-back pattern as add_rule, with the toast worded
                            // for an update.
                            database.beginTransaction();
                            try {
                                String sqlArg = bundle.getString("syvovex.autoresponderfortg.tasker.extra.STRING_RULE_ID");
                                // The id is matched with LIKE, so % or _ in it act as wildcards,
                                // while a plain id such as "12" matches only row 12. No matching
                                // row means zero rows change and no error is raised.
                                database.update("rules", cv_update, "_id LIKE ?", new String[]{sqlArg});
                                Log.d("Rule updated with ID:", sqlArg);
                                database.setTransactionSuccessful();
                            } catch (Exception e) {
                                database.endTransaction();
                                Toast.makeText(context, "Database error! Not enough disk space? Try again to update rule with Tasker please.", Toast.LENGTH_LONG).show();
                                throw e;
                            }
                            database.endTransaction();


                            break;


                        // The delete is wrapped in the same transaction pattern but rethrows
                        // without a toast; the row is matched with LIKE on the bundle's rule id.
                        case "delete_rule":
                            databaseHelper = RulesDatabaseHelper.getInstance(context);
                            doNotUpdate = true;
                            database = databaseHelper.getWritableDatabase();

                            database.beginTransaction();
                            try {
                                String ruleId = bundle.getString("syvovex.autoresponderfortg.tasker.extra.STRING_RULE_ID");
                                database.delete("rules", "_id LIKE ?", new String[]{ruleId});
                                database.setTransactionSuccessful();
                            } catch (Exception e) {
                                database.endTransaction();
                                throw e;
                            }
                            database.endTransaction();

                            break;

                        // Enable and disable each run a single update without an explicit
                        // transaction, setting disabled to false or true for the row matching the
                        // bundle's id.
                        case "enable_rule":
                            databaseHelper = RulesDatabaseHelper.getInstance(context);
                            doNotUpdate = true;
                            database = databaseHelper.getWritableDatabase();
                            ContentValues cv_update_enable = new ContentValues();
                            cv_update_enable.put("disabled", false);
                            String ruleIdEnable = bundle.getString("syvovex.autoresponderfortg.tasker.extra.STRING_RULE_ID");
                            database.update("rules", cv_update_enable, "_id LIKE ?", new String[]{ruleIdEnable});
                            break;

                        case "disable_rule":
                            databaseHelper = RulesDatabaseHelper.getInstance(context);
                            doNotUpdate = true;
                            database = databaseHelper.getWritableDatabase();
                            ContentValues cv_update_disable = new ContentValues();
                            cv_update_disable.put("disabled", true);
                            String ruleIdDisable = bundle.getString("syvovex.autoresponderfortg.tasker.extra.STRING_RULE_ID");
                            database.update("rules", cv_update_disable, "_id LIKE ?", new String[]{ruleIdDisable});
                            break;

                        // Reads the rule's current disabled flag, then writes its opposite.
                        case "toggle_rule":
                            databaseHelper = RulesDatabaseHelper.getInstance(context);
                            doNotUpdate = true;
                            database = databaseHelper.getWritableDatabase();

                            boolean isEnabled;
                            String ruleId = bundle.getString("syvovex.autoresponderfortg.tasker.extra.STRING_RULE_ID");

                            // The lookup uses "=" on the id, while the update below matches the
                            // same id with LIKE.
                            Cursor ruleCursor = database.query("rules", new String[]{"_id", "disabled"}, "_id = ?", new String[]{ruleId}, null, null, "order_id2");
                            // A disabled value of 0 marks an enabled rule. With no matching row
                            // nothing is read, and the update below changes no row.
                            isEnabled = ruleCursor.moveToFirst() && ruleCursor.getInt(ruleCursor.getColumnIndexOrThrow("disabled")) == 0;
                            ruleCursor.close();

                            // an enabled rule becomes disabled and vice versa
                            ContentValues cv_update_toggle = new ContentValues();
                            cv_update_toggle.put("disabled", isEnabled);
                            // The same bundle key is read again, so this holds the same value as
                            // ruleId.
                            String ruleId2 = bundle.getString("syvovex.autoresponderfortg.tasker.extra.STRING_RULE_ID");
                            database.update("rules", cv_update_toggle, "_id LIKE ?", new String[]{ruleId2});
                            break;

                        case "toggle":
                            // A file named "paused" in the app's files directory is read as the
                            // current paused state. With no such file the action pauses; otherwise
                            // it unpauses. newIsPausedState follows the choice.
                            boolean paused = !(context.getFileStreamPath("paused").exists());
                            if (paused) {
                                PauseController.pause(context);
                                newIsPausedState = true;
                            } else {
                                PauseController.unpause(context);
                            }

                            break;

                        // Relays the reply text and a target rule id to a receiver inside this
                        // app, with no database work and no UI refresh.
                        case "reply":
                            doNotUpdate = true;
                            String replyForTasker = bundle.getString("syvovex.autoresponderfortg.tasker.extra.STRING_DIRECT_REPLY");
                            replyForTasker = replyForTasker != null ? replyForTasker : "";
                            String replyGoToRuleId = bundle.getString("syvovex.autoresponderfortg.tasker.extra.STRING_GO_TO_RULE_ID");
                            replyGoToRuleId = replyGoToRuleId != null ? replyGoToRuleId : "";
                            String randomMessageId = bundle.getString("syvovex.autoresponderfortg.tasker.extra.STRING_RANDOM_MESSAGE_ID");
                            randomMessageId = randomMessageId != null ? randomMessageId : "NOT_SET";
                            // Suffixing the action with the message id ties the broadcast to that
                            // one id: id "42" gives "<package>.TASKER_REPLY.42", and a missing id
                            // gives the suffix "NOT_SET".
                            Intent taskerReply = new Intent(context.getPackageName() + ".TASKER_REPLY." + randomMessageId);
                            taskerReply.putExtra("reply", replyForTasker);
                            taskerReply.putExtra("go_to_rule_id", replyGoToRuleId);
                            // Setting the package keeps delivery inside this app.
                            taskerReply.setPackage(context.getPackageName());
                            context.sendBroadcast(taskerReply);
                            break;


                        // An unknown action string changes nothing and sends no UI refresh, but
                        // still logs the event and sends a result.
                        default:
                            doNotUpdate = true;
                            break;
                    }

                    // Only pause, unpause and toggle reach this broadcast, and it carries the
                    // pause state the action has just set.
                    if (!doNotUpdate) {
                        Intent i = new Intent("syvovex.autoresponderfortg.updateui");
                        i.setPackage(context.getPackageName());
                        i.putExtra("paused", newIsPausedState);
                        context.sendBroadcast(i);
                    }

                    // Logged for every action string, recognised or not.
                    Bundle logEventParams = new Bundle();
                    logEventParams.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "tasker_action_triggered");
                    analytics.logEvent("tasker_action_triggered", logEventParams);


                    // Get this bundle ready
                    final Bundle resultExtras = new Bundle();

                    // For an ordered broadcast, the result code is set to OK before any extras are
                    // added.
                    if (isOrderedBroadcast()) {
                        setResultCode(Activity.RESULT_OK);

                        // Add some extra info, if the requestor is expecting a result
                        if (ResultBroadcastUtils.ResultExtras.hasResultRequest(intent.getExtras())) {
                            // After a successful add_rule this reports the inserted row id. For
                            // every other action it reports the bundle's rule id, which is null
                            // when the bundle has none, for example for pause.
                            if (lastInsertedRuleId == -1) {
                                resultExtras.putString("%rule_id_action", bundle.getString("syvovex.autoresponderfortg.tasker.extra.STRING_RULE_ID"));
                            } else {
                                resultExtras.putString("%rule_id_action", Long.toString(lastInsertedRuleId));
                            }

                            // getResultExtras(true) creates the result bundle when none exists, so
                            // the merge always has a target.
                            ResultBroadcastUtils.mergeExtras(getResultExtras(true), resultExtras);
                        }
                    }

                    // Called whether or not the broadcast was ordered, always with RESULT_OK. Its
                    // extras are empty unless the ordered, result-requesting path above filled
                    // them.
                    ResultBroadcastUtils.ResultExtras.sendResult(context, intent, Activity.RESULT_OK, resultExtras);
                }
            }
        }
    }
