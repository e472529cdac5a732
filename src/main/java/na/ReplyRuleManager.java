package na;

import java.util.List;

/**
 * The app's premium state. It is premium only after the store has reported a purchase of the
 * premium product.
 */
public class ReplyRuleManager {
    public static final String PREMIUM_PRODUCT_ID = "premium";
    private final RuleEventListener listener;
    private final Config config = new Config();
    private boolean premium = false;

    public ReplyRuleManager(RuleEventListener listener) {
        this.listener = listener;
    }

    public boolean isPremium() {
        return premium;
    }

    public Config getConfig() {
        return config;
    }

    /**
     * Where the billing connection reports back; purchases count only for the premium product.
     */
    public final class Config {
        void onConnected() {
            listener.onConnected();
        }

        void onPurchases(List<String> productIds) {
            premium = productIds.contains(PREMIUM_PRODUCT_ID);
            listener.onUpdated();
        }

        void onError(int code) {
            listener.onError(code);
        }
    }
}
