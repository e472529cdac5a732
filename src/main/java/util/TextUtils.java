package util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;

/**
 * Text helpers shared by the chat, the reply history and the "not working" pages.
 */
public final class TextUtils {
    /** Telegram's markers, longest first so that "**" is not read as two other markers. */
    private static final String[] MARKERS = {"**", "__", "~~", "`"};

    /**
     * Battery and auto-start settings screens of phone makers, as package and activity. The first
     * one that this phone has is the one the battery page offers.
     */
    private static final String[][] BATTERY_SETTINGS = {
            {"com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"},
            {"com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity"},
            {"com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity"},
            {"com.oppo.safe", "com.oppo.safe.permission.startup.StartupAppListActivity"},
            {"com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"},
            {"com.iqoo.secure", "com.iqoo.secure.ui.phoneoptimize.AddWhiteListActivity"},
            {"com.letv.android.letvsafe", "com.letv.android.letvsafe.AutobootManageActivity"},
            {"com.samsung.android.lool", "com.samsung.android.sm.ui.battery.BatteryActivity"},
            {"com.asus.mobilemanager", "com.asus.mobilemanager.MainActivity"},
    };

    private TextUtils() {}

    /**
     * Renders the markers **bold**, __italic__, ~~strike~~ and `mono` as spans and removes them. A
     * marker without its closing partner stays as typed.
     */
    public static CharSequence formatMessage(Context context, String text) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text != null ? text : "");
        for (String marker : MARKERS) {
            int from = 0;
            while (true) {
                int open = builder.toString().indexOf(marker, from);
                int close = open < 0 ? -1 : builder.toString().indexOf(marker, open + marker.length());
                if (close < 0) {
                    break;
                }
                if (close == open + marker.length()) {
                    from = close + marker.length();
                    continue;
                }
                builder.delete(close, close + marker.length());
                builder.delete(open, open + marker.length());
                int end = close - marker.length();
                builder.setSpan(spanFor(marker), open, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                from = end;
            }
        }
        return builder;
    }

    private static Object spanFor(String marker) {
        switch (marker) {
            case "**":
                return new StyleSpan(Typeface.BOLD);
            case "__":
                return new StyleSpan(Typeface.ITALIC);
            case "~~":
                return new StrikethroughSpan();
            default:
                return new TypefaceSpan("monospace");
        }
    }

    /**
     * The phone maker's battery or auto-start settings screen, or null when this phone has none of
     * the known ones.
     */
    public static Intent getBatterySettingsIntent(Context context) {
        for (String[] setting : BATTERY_SETTINGS) {
            Intent intent = new Intent().setComponent(new ComponentName(setting[0], setting[1]));
            if (context.getPackageManager().resolveActivity(intent, 0) != null) {
                return intent;
            }
        }
        return null;
    }
}
