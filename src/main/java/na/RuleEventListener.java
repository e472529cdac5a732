package na;

/**
 * Told what the billing connection found: a failure, the connection, or new premium state.
 */
public interface RuleEventListener {
    void onError(int code);

    void onConnected();

    void onUpdated();
}
