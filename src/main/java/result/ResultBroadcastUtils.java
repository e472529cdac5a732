package result;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import java.net.URISyntaxException;

/**
 * Tasker's protocol for a plug-in setting that returns variables: they travel in a Bundle under
 * VARIABLES, in the ordered broadcast's result extras and on the host's completion intent.
 */
public final class ResultBroadcastUtils {
    public static final String EXTRA_VARIABLES = "net.dinglisch.android.tasker.extras.VARIABLES";
    public static final String EXTRA_HOST_CAPABILITIES = "net.dinglisch.android.tasker.extras.HOST_CAPABILITIES";
    public static final String EXTRA_COMPLETION_INTENT = "net.dinglisch.android.tasker.extras.COMPLETION_INTENT";
    public static final String EXTRA_RESULT_CODE = "net.dinglisch.android.tasker.extras.RESULT_CODE";
    /** The host capability flag: a setting may return variables. */
    public static final int CAPABILITY_SETTING_RETURN_VARIABLES = 2;

    private ResultBroadcastUtils() {}

    /**
     * Puts the variables into the VARIABLES bundle of resultExtras, keeping the ones already there.
     */
    public static void mergeExtras(Bundle resultExtras, Bundle variables) {
        Bundle merged = resultExtras.getBundle(EXTRA_VARIABLES);
        if (merged == null) {
            merged = new Bundle();
        }
        merged.putAll(variables);
        resultExtras.putBundle(EXTRA_VARIABLES, merged);
    }

    public static final class ResultExtras {
        private ResultExtras() {}

        public static boolean hasResultRequest(Bundle extras) {
            return extras != null
                    && (extras.getInt(EXTRA_HOST_CAPABILITIES, 0) & CAPABILITY_SETTING_RETURN_VARIABLES) != 0;
        }

        /**
         * Sends the fire intent's completion intent back to the host with the result code and the
         * variables. Without a completion intent there is nobody to tell, and nothing is sent.
         */
        public static void sendResult(Context context, Intent fireIntent, int resultCode, Bundle variables) {
            String completionUri = fireIntent.getStringExtra(EXTRA_COMPLETION_INTENT);
            if (completionUri == null) {
                return;
            }
            try {
                Intent completion = Intent.parseUri(completionUri, Intent.URI_INTENT_SCHEME);
                completion.putExtra(EXTRA_RESULT_CODE, resultCode);
                completion.putExtra(EXTRA_VARIABLES, variables);
                context.sendBroadcast(completion);
            } catch (URISyntaxException e) {
                Log.w("ResultBroadcastUtils", "Invalid completion intent: " + completionUri, e);
            }
        }
    }
}
