/*
 * Renders the edit screen off-screen and then plays the firing side of the protocol in the same
 * process. The screen is resolved from the manifest, measured and laid out at 1080 by 1920, drawn
 * into a bitmap under native graphics and written as a PNG. The bundle is built by TaskerBundles
 * from system properties and fixed defaults, sent as an ordered FIRE_SETTING broadcast whose final
 * receiver prints the outcome, and the main looper is idled so the broadcast is handled before the
 * paused flag file and the rules table are printed.
 */
package syvovex.autoresponderfortg.tasker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import app.tasker.TaskerBundles;
import database.RulesDatabaseHelper;

/**
 * Example only: plays Tasker's part, which is not available here. It opens the plug-in's edit screen
 * with the EDIT_SETTING intent and saves a picture of it, then fires the setting built from the
 * -D properties (action, ruleId, received, reply, messageId, goTo) and prints what comes back.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TaskerHost {
    @Test
    public void run() throws Exception {
        // The application context serves the whole run; the bundle builder and the database helper
        // get the same one.
        Application context = RuntimeEnvironment.getApplication();
        Intent edit = new Intent("com.twofortyfouram.locale.intent.action.EDIT_SETTING").setPackage(context.getPackageName());
        edit.setComponent(context.getPackageManager().resolveActivity(edit, 0).activityInfo.getComponentName());
        Activity screen = Robolectric.buildActivity(TaskerEditActivity.class, edit).setup().get();
        // Exact 1080 by 1920 specs give the view tree the same size as the bitmap, so the whole
        // screen fits the picture.
        View root = screen.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        // ARGB_8888 keeps full colour and alpha; PNG is lossless, so the quality value of 100 has
        // no effect.
        Bitmap picture = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        // The path is relative to the working directory, and FileOutputStream fails if the target
        // directory does not exist.
        try (FileOutputStream out = new FileOutputStream("target/tasker-edit-screen.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Edit screen opened by EDIT_SETTING, picture: target/tasker-edit-screen.png");

        // Only the action has a default, "pause"; the other properties are null when not given on
        // the command line.
        String action = System.getProperty("action", "pause");
        // The same reply text is passed twice, as the rule's reply and again near the end of the
        // argument list.
        String reply = System.getProperty("reply");
        // Arguments are positional; the literals are fixed choices for this run, and the pattern
        // mode defaults to "none".
        Bundle bundle = TaskerBundles.createFullBundle(context, action, System.getProperty("ruleId"),
                System.getProperty("received"), reply, null, null, "c", "single", "0", null, null, null, null, null,
                null, null, null, null, null, null, System.getProperty("pattern", "none"), "seconds", "0", null, null,
                null, null, null, null, null, null, System.getProperty("messageId"), reply, System.getProperty("goTo"));
        Intent fire = new Intent("com.twofortyfouram.locale.intent.action.FIRE_SETTING").setPackage(context.getPackageName())
                .putExtra("com.twofortyfouram.locale.intent.extra.BUNDLE", bundle)
                .putExtra("net.dinglisch.android.tasker.extras.HOST_CAPABILITIES", 2);
        // The final receiver runs after the app's receivers; the initial code is RESULT_CANCELED,
        // so unless one of them sets a result the printout says "not handled".
        context.sendOrderedBroadcast(fire, null, new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                // getResultExtras(true) creates an empty bundle when there is none, so only the
                // variables bundle can be null.
                Bundle variables = getResultExtras(true).getBundle("net.dinglisch.android.tasker.extras.VARIABLES");
                // Prints whether the %rule_id_action variable came back, and its value if so.
                System.out.println("FIRE_SETTING " + action + ": result code " + getResultCode()
                        + " (" + (getResultCode() == Activity.RESULT_OK ? "OK" : "not handled") + "), variables "
                        + (variables == null ? "none" : variables.getString("%rule_id_action") == null
                        ? "{%rule_id_action=null}" : "{%rule_id_action=" + variables.getString("%rule_id_action") + "}"));
            }
        }, null, Activity.RESULT_CANCELED, null, null);
        // The broadcast is only delivered while the main looper runs, so it must be idled before
        // the state below is read.
        shadowOf(Looper.getMainLooper()).idle();

        // The responder's pause shows as a file named "paused" in the app's files directory.
        System.out.println("Responder paused: " + context.getFileStreamPath("paused").exists());
        // try-with-resources closes the cursor even if printing throws.
        try (Cursor rules = RulesDatabaseHelper.getInstance(context).getReadableDatabase()
                .rawQuery("SELECT _id, received_message, reply_message, disabled FROM rules", null)) {
            System.out.println("Rules table: " + rules.getCount() + " rule(s)");
            while (rules.moveToNext()) {
                // Each rule prints its id, received and reply text, marked when the disabled
                // column is non-zero.
                System.out.println("  #" + rules.getLong(0) + " \"" + rules.getString(1) + "\" -> \"" + rules.getString(2)
                        + "\"" + (rules.getInt(3) != 0 ? " (disabled)" : ""));
            }
        }
    }
}
