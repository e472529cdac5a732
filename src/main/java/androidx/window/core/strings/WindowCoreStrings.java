/*
 * Groups text constants as public static, non-final String fields that have no behaviour of their
 * own. Other code reads them by name, and because nothing makes them final, a reassignment is
 * visible to every later reader. Several values are fragments meant to be joined with runtime data
 * rather than used alone.
 */
package androidx.window.core.strings;

public class WindowCoreStrings {

    public static String viewTransitionOnNegativeCrossName = "viewTransitionOnNegativeCross";
    /**
     * A one-character string holding the control character with code point 0x16 (decimal 22). It
     * is written as a Unicode escape because it has no printable form.
     */
    public static String syncControlChar = "\u0016";
    /**
     * The doubled backslash is Java escaping, so the runtime value is the six characters {\an9}
     * with a single backslash.
     */
    public static String topRightPositionTag = "{\\an9}";
    public static String shortKeyF = "zzf";
    /**
     * Ends with ": " so a path can be appended, e.g. this + "/tmp/x" gives "unable to create
     * directory: /tmp/x".
     */
    public static String unableToCreateDirectoryMessage = "unable to create directory: ";
    public static String commaDelimiter = ",";
    public static String endTimeMillis = "endTimeMillis";
    public static String colonSeparator = ":";
    public static String macName = "mac";
    public static String bitFieldPrefix = "bitField0_";
    public static String capacityPositiveMessage = "Capacity must be a positive value.";
    public static String block = "block";
    public static String translationZ = "translationZ";
    public static String appInBackground = "app_in_background";
    public static String consumerIr = "consumer_ir";
    public static String noPrefix = "NO_PREFIX";
    public static String emptyValue = "";
    public static String prefix = "prefix";
    public static String naDatePlaceholder = "NA/NA/NA";
    /**
     * Contains a \n, so the message prints on two lines.
     */
    public static String singleClientConnManagerMisuseMessage = "Invalid use of SingleClientConnManager: connection still allocated.\nMake sure to release the connection before allocating another one.";
    public static String httpRequestCountKey = "http.request-count";
    public static String skippingMessage = "Skipping.";
    public static String tlsPskCipherSuite = "TLS_PSK_WITH_AES_256_CBC_SHA";
    public static String sdkCoreLoaderUrl = "https://googleads.g.doubleclick.net/mads/static/mad/sdk/native/sdk-core-v40-loader.html";
    public static String globalViewWrapperMessage = "Cannot find the wrapper for global view type ";
    /**
     * Begins with a closing parenthesis, so it only reads correctly after text that opened one.
     */
    public static String closeParenHashSeparator = ") #";
    public static String toStringMethodName = "toString";
    public static String doubleQuote = "\"";
    public static String appSetApiName = "AppSet.API";
    public static String checkIntervalRequiredMessage = "A check interval is needed";
    public static String superCallDefaultArgsMessage = "Super calls with default arguments not supported in this target, function: joinToString";
    public static String responseInfoTitle = "Response Info";
    public static String secondaryToolbarSwipeUpExtra = "androidx.browser.customtabs.extra.SECONDARY_TOOLBAR_SWIPE_UP_GESTURE";
    public static String purchase = "purchase";
    public static String confirm = "confirm";
    public static String unsupportedRedirectMessage = "Unsupported protocol redirect: ";
    public static String rotationZ = "rotationZ";
    public static String viewModelName = "viewModel";
    public static String hmacSha512Algorithm = "HMAC_SHA_512";
}
