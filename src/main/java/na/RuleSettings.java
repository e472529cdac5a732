package na;

import android.content.Context;

import billing.BillingStore;

/**
 * The connection to the store's billing service. Each refresh connects and asks for the user's
 * purchases, and the results go to the manager's config.
 */
public class RuleSettings {
    public static final int DISCONNECTED = 0;
    public static final int CONNECTING = 1;
    public static final int CONNECTED = 2;
    public static final int CLOSED = 3;
    private final Context context;
    private final ReplyRuleManager.Config config;
    private int connectionState = DISCONNECTED;

    public RuleSettings(Context context, ReplyRuleManager.Config config) {
        this.context = context;
        this.config = config;
    }

    public int getConnectionState() {
        return connectionState;
    }

    public void refresh() {
        connectionState = CONNECTING;
        int code = BillingStore.connect(context.getPackageName());
        if (code != BillingStore.OK) {
            connectionState = DISCONNECTED;
            config.onError(code);
            return;
        }
        connectionState = CONNECTED;
        config.onConnected();
        config.onPurchases(BillingStore.queryPurchases(context.getPackageName()));
    }

    public void release() {
        connectionState = CLOSED;
    }
}
