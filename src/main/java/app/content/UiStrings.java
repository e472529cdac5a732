/*
 * Keeps user-facing and protocol text as public static String fields with no behaviour, read
 * directly by name from other code. Many values are fragments: prefixes that end in a space,
 * separators that start with a comma, and templates that wait for substitution. None is final, so
 * every reader shares whatever value was last assigned.
 */
package app.content;

public class UiStrings {

    public static String emptyString = "";
    public static String startDelay = "startDelay";
    public static String parent = "parent";
    /**
     * A decimal numeric character reference for code point 11, the vertical tab, so markup written
     * with it stands for that control character.
     */
    public static String verticalTabEntity = "&#11;";
    public static String invalidZipDataMessage = "Invalid zip data. Stream ended after $totalBytesRead bytes. Expected ";
    public static String httpParametersLabel = "HTTP parameters";
    public static String defaultDuration = "defaultDuration";
    public static String gcmNotificationClickActionKey = "gcm.n.click_action";
    public static String usCountryCode = "US";
    public static String postfix = "postfix";
    public static String percentX = "percentX";
    public static String shortKeyE = "zze";
    /**
     * A String.format pattern: formatting it with "timeout" gives "error: timeout".
     */
    public static String errorFormat = "error: %s";
    public static String mediaSessionInterface = "android.support.v4.media.session.IMediaSession";
    public static String expanded = "expanded";
    public static String expandedComponentIdHint = "expandedComponentIdHint";
    public static String bigPictureWhenCollapsedKey = "android.showBigPictureWhenCollapsed";
    public static String migrationFromPrefix = "A migration from ";
    public static String proxyAuthorizationHeader = "Proxy-Authorization";
    public static String apkExtension = ".apk";
    public static String deviceType = "deviceType";
    public static String headersFrameType = "HEADERS";
    public static String route = "route";
    public static String okHttpProviderMissingMessage = "Unable to find OkHttpChannelProvider";
    public static String percentage = "percentage";
    public static String valueKey = "value";
    public static String comma = ",";
    /**
     * Same text as ResourceStrings.rewardedInterstitialKey, but the fields are independent, so
     * changing one does not change the other.
     */
    public static String rewardedInterstitialType = "rewarded_interstitial";
    public static String messages = "messages";
    public static String paymentType = "payment_type";
    public static String gdCode = "GD";
    public static String eCode = "E";
    /**
     * Java does no interpolation, so the value stays literally $hostname until code replaces it,
     * e.g. with String.replace.
     */
    public static String hostnameTemplate = "$hostname";
    public static String dot = ".";
    public static String paidSignalInGamEnabledKey = "gads:signal:paid_v1_in_gam_ad_request:enabled";
    public static String cameraMicroVideoName = "Camera:MicroVideo";
    public static String inspectorNetworkExtrasPath = "/inspectorNetworkExtras";
    public static String firstPartyRendererBannerName = "FirstPartyRendererBanner";
    public static String androidPreferencesName = "android:preferences";
    public static String contentType = "content_type";
    public static String stagger = "Stagger";
    public static String closedStatus = "closed";
    public static String translationY = "translationY";
    public static String readLicenseFailedMessage = "Failed to read license or metadata text.";
    public static String showActivityNullMessage = "The activity for show is null, will proceed with show using the context provided when loading the ad.";
    public static String rxComputationShutdownName = "RxComputationShutdown";
    /**
     * Starts with a comma and a space and ends with '=', so it goes between fields of a built-up
     * description and is followed by the value.
     */
    public static String idempotentResumeSeparator = ", idempotentResume=";
    public static String closeBracket = "]";
    public static String atIndexSeparator = " at index ";
    public static String thisLabel = "<this>";
    /**
     * Ends with a space so the position can follow: this + 5 gives "couldn't move cursor to
     * position 5".
     */
    public static String cursorMoveFailedMessage = "couldn't move cursor to position ";
}
