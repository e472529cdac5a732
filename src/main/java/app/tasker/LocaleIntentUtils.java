package app.tasker;

import android.content.Intent;
import android.os.Bundle;

/**
 * Guards the plug-in against extras it cannot read, such as a Parcelable of a class that only
 * another app has. Reading those would throw inside the receiver, so they are cleared instead.
 */
public final class LocaleIntentUtils {
    private LocaleIntentUtils() {}

    public static void validateIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        try {
            readAll(intent.getExtras());
        } catch (RuntimeException e) {
            intent.replaceExtras((Bundle) null);
        }
    }

    public static void validateBundle(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        try {
            readAll(bundle);
        } catch (RuntimeException e) {
            bundle.clear();
        }
    }

    @SuppressWarnings("deprecation")
    private static void readAll(Bundle bundle) {
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                bundle.get(key);
            }
        }
    }
}
