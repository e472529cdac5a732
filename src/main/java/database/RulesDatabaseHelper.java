/*
 * Opens one SQLite file through a single process-wide helper that is created lazily under a lock.
 * onCreate builds the rules table only when the file is first created, and onUpgrade is empty, so
 * existing tables stay as they are when the version rises.
 */
package database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's one rules database. FireReceiver writes the rules that Tasker sends, and the rule form
 * reads a rule back by its id.
 */
public class RulesDatabaseHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "rules.db";
    private static final int DATABASE_VERSION = 1;
    /**
     * Holds the only instance; it is read and set only inside the synchronized getInstance.
     */
    private static RulesDatabaseHelper instance;

    private RulesDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    public static synchronized RulesDatabaseHelper getInstance(Context context) {
        if (instance == null) {
            // The application context is kept instead of the caller's, so the static field does
            // not keep an activity alive.
            instance = new RulesDatabaseHelper(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Every column but the autoincrement _id accepts null; the weekdays, pattern matching and
        // pause type are TEXT, the delays and requirement flags INTEGER, and probability REAL.
        db.execSQL("CREATE TABLE rules ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "received_message TEXT, reply_message TEXT, recipients TEXT, contacts TEXT, "
                + "ignored_contacts TEXT, reply_delay INTEGER, reply_delay_max INTEGER, "
                + "multiple_reply_delay INTEGER, multiple_reply_delay_max INTEGER, "
                + "disabled INTEGER, pattern_matching TEXT, multiple_replies TEXT, specific_times INTEGER, "
                + "monday TEXT, tuesday TEXT, wednesday TEXT, thursday TEXT, friday TEXT, saturday TEXT, "
                + "sunday TEXT, req_screen_off INTEGER, req_charging INTEGER, req_silent INTEGER, "
                + "req_do_not_disturb INTEGER, req_car_mode INTEGER, prev_rule_timeout INTEGER, "
                + "priority_alert INTEGER, probability REAL, pause_type TEXT, pause_value INTEGER, "
                + "order_id2 INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {}
}
