/*
 * Keeps a batch of unrelated string values in public static fields, which the static initializer
 * fills when the class is first initialized. The fields are not final, so reads are not inlined at
 * compile time, and any code can replace a value for all later readers. Several values begin or
 * end with a space, or end with an open quote, so that text joined to them reads as one phrase.
 */
package com.google.firebase.analytics.connector.internal.logging;

public class LoggingStrings
{
    public static String zzoAlias; // zzo
    public static String notImplementedMessage; // Not implemented
    public static String rubyPositionKey; // ruby-position
    /**
     * Ends with an opening single quote after name=, so a name appended next sits just inside that
     * quote, as in Key{name='id.
     */
    public static String keyNamePrefix; // Key{name='
    public static String faqUrl; // https://www.app.example/faq
    public static String sLabel; // S
    public static String expectingMenuMessage; // Expecting menu, got
    public static String gwsQueryIdKey; // gws_query_id
    public static String keySerializerKey; // keySerializer
    public static String dismissAction; // dismiss
    public static String chainKey; // chain
    public static String listenerName; // listener
    public static String getWebViewClientAction; // GET_WEB_VIEW_CLIENT
    /**
     * Starts with a space and a lowercase word, so it reads as a continuation of a value placed
     * before it. Prefixing it with NaN gives NaN is not a valid double value as per JSON
     * specification, followed by the hint.
     */
    public static String invalidDoubleMessage; //  is not a valid double value as per JSON specification. To override this behavior, use GsonBuilder.serializeSpecialFloatingPointValues() method.
    public static String colon; // :
    /**
     * Names the charset that Charset.forName and String.getBytes(String) accept as UTF-8. These
     * methods throw for an unsupported name, but every Java platform is required to support this
     * one.
     */
    public static String utf8Charset; // UTF-8
    /**
     * Holds the same literal as MediaStrings.closeParen, so the two start as the same interned
     * String even though they live in different classes.
     */
    public static String closeParenAlt; // )
    public static String outOfRangeCode; // OUT_OF_RANGE
    public static String primaryKeyMissingMessage; // primary key ID is not present in entries
    public static String httpResponseLabel; // HTTP response
    public static String mixedTransitionsMessage; // Mixing framework transitions and AndroidX transitions is not allowed. Fragment
    public static String emptyStringD; // (empty string literal)
    public static String nameKey; // name
    public static String gadIdlessKey; // gad_idless
    public static String awaitContinuationName; // AwaitContinuation
    public static String threeString; // 3
    public static String httpKeepAliveKey; // http.keepAlive
    public static String awtFontsKey; // java.awt.fonts
    public static String serviceDisconnectedMessage; // Service connection is disconnected.
    /**
     * Has a single positional ? placeholder, so exactly one argument, the work spec id, must be
     * bound before the statement runs.
     */
    public static String deleteWorkProgressSql; // DELETE from WorkProgress where work_spec_id=?
    /**
     * Holds only the opening comment marker; the closing marker is not part of this value.
     */
    public static String commentOpenToken; // /*
    public static String connectivityMonitorName; // ConnectivityMonitor
    public static String topenLabel; // topen
    public static String adFormatKey; // ad_format
    public static String lineParserName; // Line parser
    public static String customLogFactoryPrefix; // [CUSTOM LOG FACTORY]
    public static String releasingLoggersMessage; // Releasing all known loggers
    public static String pendingIntentKey; // android.support.customtabs.customaction.PENDING_INTENT
    public static String remoteCaptureServiceUrlKey; // gads:remote_capture_service_url
    public static String signalsCallbackName; // com.google.android.gms.ads.internal.mediation.client.rtb.ISignalsCallback
    public static String isBotKey; // isBot
    public static String marginBottomAttr; // app:layout_marginBottom
    public static String statusCodeLabel; // Status code
    public static String dispatchFinishTemporaryDetachName; // dispatchFinishTemporaryDetach
    public static String jobSchedulerService; // jobscheduler
    public static String landscapeLabel; // landscape

    static {
        LoggingStrings.zzoAlias = "zzo";
        LoggingStrings.notImplementedMessage = "Not implemented";
        LoggingStrings.rubyPositionKey = "ruby-position";
        LoggingStrings.keyNamePrefix = "Key{name='";
        LoggingStrings.faqUrl = "https://www.app.example/faq";
        LoggingStrings.sLabel = "S";
        LoggingStrings.expectingMenuMessage = "Expecting menu, got ";
        LoggingStrings.gwsQueryIdKey = "gws_query_id";
        LoggingStrings.keySerializerKey = "keySerializer";
        LoggingStrings.dismissAction = "dismiss";
        LoggingStrings.chainKey = "chain";
        LoggingStrings.listenerName = "listener";
        LoggingStrings.getWebViewClientAction = "GET_WEB_VIEW_CLIENT";
        LoggingStrings.invalidDoubleMessage = " is not a valid double value as per JSON specification. To override this behavior, use GsonBuilder.serializeSpecialFloatingPointValues() method.";
        LoggingStrings.colon = ":";
        LoggingStrings.utf8Charset = "UTF-8";
        LoggingStrings.closeParenAlt = ")";
        LoggingStrings.outOfRangeCode = "OUT_OF_RANGE";
        LoggingStrings.primaryKeyMissingMessage = "primary key ID is not present in entries";
        LoggingStrings.httpResponseLabel = "HTTP response";
        // Ends with the word Fragment and a space, so a fragment description appended to it
        // completes the sentence.
        LoggingStrings.mixedTransitionsMessage = "Mixing framework transitions and AndroidX transitions is not allowed. Fragment ";
        LoggingStrings.emptyStringD = "";
        LoggingStrings.nameKey = "name";
        LoggingStrings.gadIdlessKey = "gad_idless";
        LoggingStrings.awaitContinuationName = "AwaitContinuation";
        LoggingStrings.threeString = "3";
        LoggingStrings.httpKeepAliveKey = "http.keepAlive";
        LoggingStrings.awtFontsKey = "java.awt.fonts";
        LoggingStrings.serviceDisconnectedMessage = "Service connection is disconnected.";
        LoggingStrings.deleteWorkProgressSql = "DELETE from WorkProgress where work_spec_id=?";
        LoggingStrings.commentOpenToken = "/*";
        LoggingStrings.connectivityMonitorName = "ConnectivityMonitor";
        LoggingStrings.topenLabel = "topen";
        LoggingStrings.adFormatKey = "ad_format";
        LoggingStrings.lineParserName = "Line parser";
        // The trailing space separates the bracketed tag from the message text concatenated after
        // it.
        LoggingStrings.customLogFactoryPrefix = "[CUSTOM LOG FACTORY] ";
        LoggingStrings.releasingLoggersMessage = "Releasing all known loggers";
        LoggingStrings.pendingIntentKey = "android.support.customtabs.customaction.PENDING_INTENT";
        LoggingStrings.remoteCaptureServiceUrlKey = "gads:remote_capture_service_url";
        LoggingStrings.signalsCallbackName = "com.google.android.gms.ads.internal.mediation.client.rtb.ISignalsCallback";
        LoggingStrings.isBotKey = "isBot";
        // Carries the app: namespace prefix, so it matches an attribute written in XML form rather
        // than a bare attribute name.
        LoggingStrings.marginBottomAttr = "app:layout_marginBottom";
        LoggingStrings.statusCodeLabel = "Status code";
        LoggingStrings.dispatchFinishTemporaryDetachName = "dispatchFinishTemporaryDetach";
        LoggingStrings.jobSchedulerService = "jobscheduler";
        LoggingStrings.landscapeLabel = "landscape";
    }
}
