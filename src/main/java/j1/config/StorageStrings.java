package j1.config;

/**
 * Constant holder whose public, non-final fields are assigned in declaration order by the static
 * block; before that, each reads as null.
 */
public class StorageStrings
{
    public static String localPrefix; // [local:
    public static String stateKey; // state
    public static String resolutionKey; // resolution
    public static String emptyStringE; // (empty string literal)
    public static String notificationKey; // notification
    public static String enableAlternativeBillingKey; // enableAlternativeBilling
    public static String domainKey; // domain
    public static String gaxGrpcVersionKey; // version.gax_grpc
    public static String workSpecIdKey; // work_spec_id
    /**
     * The % signs belong to the token. If this text went through String.format, the "%d" at its
     * start would be read as an integer conversion and the final lone % would throw. It has to be
     * substituted by plain text replacement instead.
     */
    public static String dayOfYearPlaceholder; // %day_of_year%
    public static String contextNullMessage; // Context is null, ignoring.
    /**
     * Written in lower case, as HTTP/2 requires for field names. HTTP/1.1 compares header names
     * case-insensitively, so it matches there as well.
     */
    public static String ifUnmodifiedSinceHeader; // if-unmodified-since
    public static String userAgentKey; // user_agent
    public static String personalizationMetadataKey; // personalization_metadata_key
    public static String eventQueryErrorMessage; // Error querying events. appId
    public static String remoteInputResultsKey; // android.remoteinput.results
    public static String recipientsKey; // recipients
    /**
     * Leaves two angle brackets open. The appended type name is only followed by ">>" if the
     * caller adds it.
     */
    public static String undeclaredDependencyMessage; // Attempting to request an undeclared dependency Provider<Set<
    public static String tooltipTextKey; // androidx.view.accessibility.AccessibilityNodeInfoCompat.TOOLTIP_TEXT_KEY
    public static String openSslProviderName; // GmsCore_OpenSSL
    public static String eventPrefix; // Event-
    public static String localDbFileName; // google_app_measurement_local.db
    /**
     * Holds the same text as MediaStrings.zeroString, but it is a separate field that can change
     * independently.
     */
    public static String zeroStringAlt; // 0
    public static String invalidEndIconModeMessage; // Invalid end icon mode:
    public static String dtsAudioType; // A_DTS
    /**
     * The leading ", " and trailing "=" make this a middle segment: it follows an earlier field
     * and comes before its own value.
     */
    public static String unmappableInputActionSuffix; // , unmappableInputAction=
    public static String consensusSuffix; // _consensus
    /**
     * The trailing space separates the label from the length appended after it.
     */
    public static String rstStreamLengthMessage; // TYPE_RST_STREAM length:
    public static String oldSkuPurchaseIdKey; // oldSkuPurchaseId
    public static String vobsubMimeType; // application/vobsub
    public static String omidWebViewMeasureEnabledKey; // gads:omid_html_sessions_measure_webview:enabled
    public static String contentViewNotCreatedMessage; // Content view not yet created
    public static String sinkKey; // sink
    public static String negativeCrossKey; // negativeCross
    public static String getAppInstanceIdMethod; // getAppInstanceId
    public static String linkedHashMapClassName; // kotlin.collections.LinkedHashMap
    public static String contextNullMessageAlt; // Context cannot be null.
    public static String nullLabel; // null
    public static String webViewApkWarningMessage; // This should never happen, if this method was called it means we're trying to reach into WebView APK code on an incompatible device. This most likely means the current method is being called too early, or is being called on start-up rather than lazily
    public static String bodyPrefix; // body_
    public static String lastUsedDateKey; // last-used-date
    public static String contactsKey; // contacts
    public static String pauseValueKey; // pause_value
    public static String triggerEventPrefix; // triggerEvent_
    public static String parameterTypeMismatchMessage; // This method's parameter was expected to be of the type
    public static String mondayLabel; // monday
    public static String consentQueryParamsLabel; // Consent query parameters to Bow
    public static String opaqueValue; // pkxrOWj7zD1ScyeXlo8fp1m52MhBIE9QvURtfE4hxB81XVp6EbBK8CYQjvvhYlf1

    static {
        // Opens a square bracket it does not close. The trailing space comes before the appended
        // value.
        StorageStrings.localPrefix = "[local: ";
        StorageStrings.stateKey = "state";
        StorageStrings.resolutionKey = "resolution";
        StorageStrings.emptyStringE = "";
        StorageStrings.notificationKey = "notification";
        StorageStrings.enableAlternativeBillingKey = "enableAlternativeBilling";
        StorageStrings.domainKey = "domain";
        StorageStrings.gaxGrpcVersionKey = "version.gax_grpc";
        StorageStrings.workSpecIdKey = "work_spec_id";
        StorageStrings.dayOfYearPlaceholder = "%day_of_year%";
        StorageStrings.contextNullMessage = "Context is null, ignoring.";
        StorageStrings.ifUnmodifiedSinceHeader = "if-unmodified-since";
        StorageStrings.userAgentKey = "user_agent";
        StorageStrings.personalizationMetadataKey = "personalization_metadata_key";
        // Ends directly on "appId" with no separator, so any appended value runs straight on
        // unless the caller inserts one.
        StorageStrings.eventQueryErrorMessage = "Error querying events. appId";
        StorageStrings.remoteInputResultsKey = "android.remoteinput.results";
        StorageStrings.recipientsKey = "recipients";
        StorageStrings.undeclaredDependencyMessage = "Attempting to request an undeclared dependency Provider<Set<";
        StorageStrings.tooltipTextKey = "androidx.view.accessibility.AccessibilityNodeInfoCompat.TOOLTIP_TEXT_KEY";
        StorageStrings.openSslProviderName = "GmsCore_OpenSSL";
        StorageStrings.eventPrefix = "Event-";
        StorageStrings.localDbFileName = "google_app_measurement_local.db";
        StorageStrings.zeroStringAlt = "0";
        StorageStrings.invalidEndIconModeMessage = "Invalid end icon mode: ";
        StorageStrings.dtsAudioType = "A_DTS";
        StorageStrings.unmappableInputActionSuffix = ", unmappableInputAction=";
        StorageStrings.consensusSuffix = "_consensus";
        StorageStrings.rstStreamLengthMessage = "TYPE_RST_STREAM length: ";
        StorageStrings.oldSkuPurchaseIdKey = "oldSkuPurchaseId";
        StorageStrings.vobsubMimeType = "application/vobsub";
        StorageStrings.omidWebViewMeasureEnabledKey = "gads:omid_html_sessions_measure_webview:enabled";
        StorageStrings.contentViewNotCreatedMessage = "Content view not yet created";
        StorageStrings.sinkKey = "sink";
        StorageStrings.negativeCrossKey = "negativeCross";
        StorageStrings.getAppInstanceIdMethod = "getAppInstanceId";
        StorageStrings.linkedHashMapClassName = "kotlin.collections.LinkedHashMap";
        StorageStrings.contextNullMessageAlt = "Context cannot be null.";
        StorageStrings.nullLabel = "null";
        StorageStrings.webViewApkWarningMessage = "This should never happen, if this method was called it means we're trying to reach into WebView APK code on an incompatible device. This most likely means the current method is being called too early, or is being called on start-up rather than lazily";
        StorageStrings.bodyPrefix = "body_";
        StorageStrings.lastUsedDateKey = "last-used-date";
        StorageStrings.contactsKey = "contacts";
        StorageStrings.pauseValueKey = "pause_value";
        StorageStrings.triggerEventPrefix = "triggerEvent_";
        StorageStrings.parameterTypeMismatchMessage = "This method's parameter was expected to be of the type ";
        StorageStrings.mondayLabel = "monday";
        StorageStrings.consentQueryParamsLabel = "Consent query parameters to Bow";
        StorageStrings.opaqueValue = "pkxrOWj7zD1ScyeXlo8fp1m52MhBIE9QvURtfE4hxB81XVp6EbBK8CYQjvvhYlf1";
    }
}
