/*
 * Supplies a mixed set of shared text constants, all public static String fields with no methods.
 * Values range from an SQL statement to message fragments built for concatenation, so leading or
 * trailing punctuation is part of how callers join the text. None is final, so any of them can be
 * reassigned at run time.
 */
package app.common;

public class MiscStrings {

    /**
     * SQL that adds a nullable INTEGER column with no default, so rows already present get NULL.
     * Running it again on a table that already has the column fails with a duplicate-column error.
     */
    public static String addDailyConversionsColumnSql = "ALTER TABLE apps ADD COLUMN daily_conversions_count INTEGER;";
    public static String notFoundValue = "NOT_FOUND";
    public static String lineSeparatorComma = ",\n";
    public static String appStoreRenewEvent = "app_store_subscription_renew";
    public static String workerClassNameKey = "worker_class_name";
    public static String httpScheme = "http";
    public static String integerNoMatchMessage = "The Integer did not match any specified value";
    public static String targetHostMissingMessage = "Target host is not specified";
    public static String nettyNativeWorkdirProperty = "-Dio.netty.native.workdir: ";
    public static String fahrenheitPrefix = "fahrenhe";
    public static String zzhMarker = "zzh";
    public static String raveName = "Rave";
    public static String adapterCreatorInterface = "com.google.android.gms.ads.internal.mediation.client.IAdapterCreator";
    public static String knCode = "KN";
    public static String attokValue = "attok";
    public static String codeSeparator = ", code: ";
    public static String aesEaxKeyTypeUrl = "type.googleapis.com/google.crypto.tink.AesEaxKey";
    public static String firebaseMessagingTag = "FirebaseMessaging";
    public static String tlsChachaCipherSuite = "TLS_ECDHE_RSA_WITH_CHACHA20_POLY1305_SHA256";
    public static String cValue = "c";
    /**
     * Opens a brace block and ends in a newline, so whoever writes it must also emit the matching
     * closing brace.
     */
    public static String customBlockOpen = "custom : {\n";
    public static String resumingByEbState = "RESUMING_BY_EB";
    public static String unreachableStateMessage = "We should never reach this state";
    /**
     * Same text as UiStrings.closedStatus, but the two fields are separate, so reassigning one
     * leaves the other unchanged.
     */
    public static String closedState = "closed";
    public static String parallelRenderersMaxKey = "gads:parallel_rendering:max_renderers";
    public static String httpVirtualHostKey = "http.virtual-host";
    public static String csiExperimentMissingMessage = "No value given for CSI experiment.";
    public static String taggingQueryInfoSuccessEvent = "TaggingLibraryJsInterface.getQueryInfo.onSuccess";
    public static String fireCoreName = "fire-core";
    public static String thisReceiverLabel = "<this>";
    /**
     * Starts with a closing quote, so the caller puts an opening quote and the value first: "'" +
     * "service_account" + this gives "'service_account' not recognized. Expecting
     * 'authorized_user'."
     */
    public static String authorizedUserTypeError = "' not recognized. Expecting 'authorized_user'.";
    public static String javascriptEngineError = "Unable to obtain a JavascriptEngine.";
    public static String stopForegroundAction = "ACTION_STOP_FOREGROUND";
    public static String lenientToStringName = "lenientToString";
    public static String lifecycleName = "lifecycle";
    public static String shortKeyD = "zzd";
    public static String iabTcfPurposeConsentsKey = "IABTCF_PurposeConsents";
    public static String methodLabel = "Method";
    public static String malformedDolbyVisionMessage = "Ignoring malformed Dolby Vision codec string: ";
    public static String transitionPathRotateName = "transitionPathRotate";
    public static String subtitleFactoryNoFormatsMessage = "This SubtitleParser.Factory doesn't support any formats.";
    public static String pivotXName = "pivotX";
    public static String av01MimeType = "video/av01";
    public static String zeroString = "0";
    /**
     * Starts with a closing parenthesis, so it follows text that opened one, and it ends the
     * sentence with a period.
     */
    public static String xingValueSuffix = "), using Xing value.";
    public static String scionFrontendApiName = "ScionFrontendApi";
    public static String debugMessageType = "DEBUG_MESSAGE";
    public static String nativeAdViewDelegateInterface = "com.google.android.gms.ads.internal.formats.client.INativeAdViewDelegate";
    public static String responseCodeUnspecified = "RESPONSE_CODE_UNSPECIFIED";
}
