/*
 * Builds Bundles of plugin extras under one fixed key prefix and checks bundles that come back.
 * Both builders first store the app's version code as an int, taken from
 * AppVersion.getVersionCode, and then store the main string. createFullBundle goes on to store 33
 * more strings for rule settings. isValid accepts the output of either builder, because both write
 * the main string key and an int version code, so callers can pass the short form or the full form
 * to it.
 */
package app.tasker;

import android.content.Context;
import android.os.Bundle;

import appinfo.AppVersion;

public abstract class TaskerBundles {
    /**
     * Minimal form: it stores only the version code and the main string, which are exactly the two
     * keys isValid requires.
     */
    public static Bundle createBundle(Context context, String str) {
        Bundle bundle = new Bundle();
        bundle.putInt("syvovex.autoresponderfortg.tasker.extra.INT_VERSION_CODE", AppVersion.getVersionCode(context));
        bundle.putString("syvovex.autoresponderfortg.tasker.extra.STRING", str);
        return bundle;
    }

    /**
     * Arguments map to keys by position: str goes to the main string, str2 to the rule id, and so
     * on through str34 to the go-to rule id, with str10 to str16 feeding the MO to SU keys. Every
     * argument is a String, so swapping two at a call site still compiles and silently stores
     * values under the wrong keys. Each value is stored as given, null included.
     */
    public static Bundle createFullBundle(Context context, String str, String str2, String str3, String str4, String str5, String str6, String str7, String str8, String str9, String str10, String str11, String str12, String str13, String str14, String str15, String str16, String str17, String str18, String str19, String str20, String str21, String str22, String str23, String str24, String str25, String str26, String str27, String str28, String str29, String str30, String str31, String str32, String str33, String str34) {
        Bundle bundle = new Bundle();
        // Uses the same int version code as createBundle, so a full bundle also passes isValid.
        bundle.putInt("syvovex.autoresponderfortg.tasker.extra.INT_VERSION_CODE", AppVersion.getVersionCode(context));
        bundle.putString("syvovex.autoresponderfortg.tasker.extra.STRING", str);
        bundle.putString("syvovex.autoresponderfortg.tasker.extra.STRING_RULE_ID", str2);
        bundle.putString("syvovex.autoresponderfortg.tasker.extra.STRING_RECEIVED_MESSAGE", str3);
        bundle.putString("syvovex.autoresponderfortg.tasker.extra.STRING_SEND_MESSAGE", str4);
        bundle.putString("syvovex.autoresponderfortg.tasker.extra.STRING_SPECIFIC_CONTACTS", str5);
        bundle.putString("syvovex.autoresponderfortg.tasker.extra.STRING_IGNORED_CONTACTS", str6);
        bundle.putString("syvovex.autoresponderfortg.tasker.extra.STRING_RECIPIENTS", str7);
        bundle.putString("syvovex.autoresponderfortg.tasker.extra.STRING_MULTIPLE_ANSWERS", str8);
        bundle.putString("syvovex.autoresponderfortg.tasker.extra.STRING_TIME", str9);
        bundle.putString("syvovex.autoresponderfortg.tasker.extra.STRING_MO", str10);
        bundle.putString("syvovex.autoresponderfortg.tasker.extra.STRING_TU", str11);
        bundle.putString("syvovex.autoresponderfortg.tasker.extra.STRING_WE", str12);
        bundle.putString("syvovex.autoresponderfortg.tasker.extra.STRING_TH", str13);
        bundle.putString("syvovex.autoresponderfortg.tasker.extra.STRING_FR", str14);
        bundle.putString("syvovex.autoresponderfortg.tasker.extra.STRING_SA", str15);
        bundle.putString("syvovex.autoresponderfortg.tasker.extra.STRING_SU", str16);
        bundle.putString("syvovex.autoresponderfortg.tasker.extra.STRING_REPLY_DELAY", str17);
        bundle.putString("syvovex.autoresponderfortg.tasker.extra.STRING_REPLY_DELAY_MAX", str18);
        bundle.putString("syvovex.autoresponderfortg.tasker.extra.STRING_MULTIPLE_REPLY_DELAY", str19);
        bundle.putString("syvovex.autoresponderfortg.tasker.extra.STRING_MULTIPLE_REPLY_DELAY_MAX", str20);
        bundle.putString("syvovex.autoresponderfortg.tasker.extra.STRING_PATTERN_MATCHING", str21);
        bundle.putString("syvovex.autoresponderfortg.tasker.extra.STRING_PAUSE_TYPE", str22);
        bundle.putString("syvovex.autoresponderfortg.tasker.extra.STRING_PAUSE_VALUE", str23);
        bundle.putString("syvovex.autoresponderfortg.tasker.extra.STRING_REQ_SCREEN_OFF", str24);
        bundle.putString("syvovex.autoresponderfortg.tasker.extra.STRING_REQ_CHARGING", str25);
        bundle.putString("syvovex.autoresponderfortg.tasker.extra.STRING_REQ_SILENT", str26);
        bundle.putString("syvovex.autoresponderfortg.tasker.extra.STRING_REQ_DO_NOT_DISTURB", str27);
        bundle.putString("syvovex.autoresponderfortg.tasker.extra.STRING_REQ_CAR_MODE", str28);
        bundle.putString("syvovex.autoresponderfortg.tasker.extra.STRING_PREV_RULE_TIMEOUT", str29);
        bundle.putString("syvovex.autoresponderfortg.tasker.extra.STRING_PRIORITY_NOTIFICATION", str30);
        bundle.putString("syvovex.autoresponderfortg.tasker.extra.STRING_PROBABILITY", str31);
        bundle.putString("syvovex.autoresponderfortg.tasker.extra.STRING_RANDOM_MESSAGE_ID", str32);
        bundle.putString("syvovex.autoresponderfortg.tasker.extra.STRING_DIRECT_REPLY", str33);
        bundle.putString("syvovex.autoresponderfortg.tasker.extra.STRING_GO_TO_RULE_ID", str34);
        return bundle;
    }

    // the two defaults only agree when the version code is stored as an int
    public static boolean isValid(Bundle bundle) {
        // A null bundle short-circuits to false. The stored version code is only checked for its
        // type and is never compared with the running app's code, so a bundle written by any app
        // version passes. For example, one holding 42 reads 42 with both defaults and is accepted.
        return bundle != null && bundle.containsKey("syvovex.autoresponderfortg.tasker.extra.STRING") && bundle.containsKey("syvovex.autoresponderfortg.tasker.extra.INT_VERSION_CODE") && bundle.getInt("syvovex.autoresponderfortg.tasker.extra.INT_VERSION_CODE", 0) == bundle.getInt("syvovex.autoresponderfortg.tasker.extra.INT_VERSION_CODE", 1);
    }
}
