/*
 * Holds a flat set of text constants as public static String fields, with no methods, no instances
 * and nothing to call first. Other code reads each field by name, and no field depends on another.
 * None is final, so the values are shared mutable state: an assignment anywhere changes what every
 * later reader of that field sees.
 */
package androidx.activity.support;

public class ResourceStrings {

    /**
     * Holds 19 characters once the escapes resolve: \\\" becomes a backslash followed by a double
     * quote, and \t becomes a tab. The set equals the separator list of the HTTP/1.1 token
     * grammar, so any character in it ends a token.
     */
    public static String tokenSeparatorChars = " ,;=()<>@:\\\"/[]?{}\t";
    public static String isSdkPreload = "is_sdk_preload";
    public static String classKindSerialDescriptorError = "For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead";
    public static String atSeparator = ", at ";
    public static String supportLibReflectionUtilClass = "org.chromium.support_lib_glue.SupportLibReflectionUtil";
    public static String imageUrl = "image_url";
    public static String commaSeparator = ",";
    public static String kotlinReflectionUnavailableSuffix = " (Kotlin reflection is not available)";
    public static String callbacksPrefix = "mCallbacks=";
    public static String userPropertiesFailedMessage = "(legacy) Failed to get user properties; remote exception";
    public static String buildWithoutParamsMessage = "Cannot build without parameters";
    public static String range = "range";
    /**
     * A character's position in this string is the 6-bit value it encodes: 0 gives 'A', 26 gives
     * 'a', 52 gives '0', 62 gives '+' and 63 gives '/'. It is the standard alphabet, not the
     * URL-safe one, and has exactly 64 characters.
     */
    public static String base64Alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
    public static String response = "response";
    public static String api = "api";
    public static String rewardedInterstitialKey = "rewarded_interstitial";
    public static String stackTraceElementMethodName = "getStackTraceElement";
    public static String nativeLabel = "native";
    public static String keepaliveFailedMessage = "Keepalive failed. The connection is likely gone";
    public static String listenerNullMessage = "Listener may not be null";
    public static String chipIconMissingMessage = "Please set start drawable using R.attr#chipIcon.";
    public static String rightDoubleQuoteEntity = "&rdquo;";
    public static String blankString = "";
    public static String taskerStringExtraKey = "syvovex.autoresponderfortg.tasker.extra.STRING_TU";
    public static String price = "price";
    public static String gzipEncoding = "gzip";
    public static String iCode = "I";
    public static String backgroundTint = "backgroundTint";
    public static String auto = "auto";
    public static String whKey = "Wh3";
    public static String expSuffix = "_exp_";
    public static String hsdpIntentUrlPatternKey = "gads:hsdp_intent_url_pattern";
    public static String windowsServer2012Name = "Windows Server 2012";
    public static String noLocationHeaderSuffix = " but no location header";
    public static String inAppBillingServiceInterface = "com.android.vending.billing.IInAppBillingService";
    public static String cookieJar = "cookieJar";
    public static String readOnlyCollectionMessage = "Operation is not supported for read-only collection";
    public static String fixed32ListType = "FIXED32_LIST";
    public static String zeroText = "0";
    public static String cuesRequiredSuffix = " must be in a Cues";
    /**
     * A selection clause with one ? placeholder, so a query that uses it must pass exactly one
     * selection argument.
     */
    public static String messengerPackageNameQuery = "messenger_package_name = ?";
    public static String uploadRetriesExceededMessage = "The number of upload retries exceeds the limit. Will remain unchanged.";
    public static String defaultValue = "defaultValue";
    public static String nullKeysNotAllowedMessage = "Null keys are not allowed";
    public static String tlsPrefix = "TLS_";
    public static String phase = "phase";
    public static String remoteMethodCallFailedMessage = "#007 Could not call remote method.";
    /**
     * A String.format pattern: formatting it with 42 yields "Out of range: 42".
     */
    public static String outOfRangeFormat = "Out of range: %s";
}
