/*
 * STAND-IN, not the real service: Google Play billing is not served by any registry here and is
 * not rebuilt. This plain stand-in answers for the store as it would for a user who has bought
 * nothing: it connects and reports no purchases. Only test code (same package, under src/test)
 * may record a purchase or make the store unavailable.
 */
package billing;

import java.util.ArrayList;
import java.util.List;

public final class BillingStore {
    public static final int OK = 0;
    /** The response code when the store cannot be reached. */
    public static final int SERVICE_UNAVAILABLE = 2;
    static final List<String> purchases = new ArrayList<>();
    static boolean available = true;

    private BillingStore() {}

    public static int connect(String packageName) {
        return available ? OK : SERVICE_UNAVAILABLE;
    }

    public static List<String> queryPurchases(String packageName) {
        return new ArrayList<>(purchases);
    }
}
