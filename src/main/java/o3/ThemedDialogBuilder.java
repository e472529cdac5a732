package o3;

import android.content.Context;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

/**
 * The dialog builder of the rule form: a Material alert dialog on the themed context it is given.
 */
public class ThemedDialogBuilder extends MaterialAlertDialogBuilder {
    public ThemedDialogBuilder(Context context) {
        super(context);
    }
}
