package billing;

/**
 * Test-only switches of the billing stand-in: record the premium purchase, or make the store
 * unreachable. Tests reset both after use.
 */
public final class TestStore {
    private TestStore() {}

    public static void setPaid(boolean paid) {
        BillingStore.purchases.clear();
        if (paid) {
            BillingStore.purchases.add("premium");
        }
    }

    public static void setAvailable(boolean available) {
        BillingStore.available = available;
    }
}
