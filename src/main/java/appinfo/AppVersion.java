/*
 * Reads the installed package's version code from the package manager and treats a missing own
 * package as impossible, rethrowing it unchecked.
 */
package appinfo;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The app's version code, as the manifest gives it.
 */
public final class AppVersion {
    private AppVersion() {}

    /**
     * The int versionCode field is deprecated, hence the suppression.
     */
    @SuppressWarnings("deprecation")
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException("Own package not found", e);
        }
    }
}
