package pause;

import android.content.Context;

import java.io.IOException;

/**
 * Pauses the responder. The state is the file "paused" in the app's files dir: it exists while the
 * responder is paused.
 */
public final class PauseController {
    private static final String PAUSED_FILE = "paused";

    private PauseController() {}

    public static void pause(Context context) {
        try {
            context.openFileOutput(PAUSED_FILE, Context.MODE_PRIVATE).close();
        } catch (IOException e) {
            throw new IllegalStateException("Could not write the pause file", e);
        }
    }

    public static void unpause(Context context) {
        context.deleteFile(PAUSED_FILE);
    }
}
