/*
 * Holds shared string constants (keys, messages, labels, separators and placeholders) as public
 * static fields of a class with no methods, so callers read them by class name with no setup or
 * call order. The fields are not final, so an assignment anywhere changes the value every later
 * reader sees.
 */
package app.constants;

/**
 * Nothing here is per instance, since every field is static.
 */
public class AppConstants {
    public static String dotSeparator = ".";
    public static String videoExoPlayerWaitTimeoutKey = "gads:video_exo_player:wait_timeout_ms";
    public static String attributesKey = "attributes";
    public static String scaleYProperty = "scaleY";
    public static String identifierTag = "zzw";
    public static String headerNullMessage = "Header value is null";
    public static String cyanColor = "cyan";
    public static String persistentDataKey = "persistentData";
    /**
     * Three characters, slash then one then comma, used as a single unit.
     */
    public static String indexSeparator = "/1,";
    /**
     * Begins with a period and space and ends with a space, so it can sit between two texts when
     * concatenated.
     */
    public static String errorDomainLabel = ". ErrorDomain = ";
    public static String referenceTypeName = "REFERENCE_TYPE";
    public static String multipleRendererClocksMessage = "Multiple renderer media clocks enabled.";
    public static String apiKeyName = "apiKey";
    /**
     * Padded with spaces on both sides so it can join two values directly.
     */
    public static String withExecutorLabel = " with executor ";
    public static String noValue = "no";
    public static String nullContextMessage = "Null context is not permitted.";
    public static String expireSuffix = "_exp_expire";
    public static String htmlTextLinksIntentMessage = " contains htmlText, textLinks or intent: ";
    public static String emptyString = "";
    public static String cipherIncompleteBlockMessage = "Cipher didn't write full block";
    /**
     * The percent signs belong to the token, so a search for it must include them.
     */
    public static String hourOfDayPlaceholder = "%hour_of_day%";
    /**
     * Ends with a colon and space, ready to be followed by a value.
     */
    public static String windowUpdateLengthMessage = "TYPE_WINDOW_UPDATE length !=4: ";
    public static String renderingConfigureWebviewEndEvent = "rendering-configure-webview-end";
    public static String closeBracket = "]";
    public static String descriptorKey = "descriptor";
    public static String fiamTag = "fiam";
    public static String relativeToKey = "relative_to";
    public static String rhsKey = "rhs";
    public static String workSpecKey = "workspec";
    public static String primusName = "Primus";
    /**
     * The trailing space separates it from whatever text follows.
     */
    public static String thePrefix = "The ";
    public static String defaultDurationKey = "defaultDuration";
    public static String offlineSignalContentsKey = "offline_signal_contents";
    public static String goToRuleIdKey = "go_to_rule_id";
    public static String restoreSaveStateMessage = "You cannot use restoreSaveState when your FragmentHostCallback implements SavedStateRegistryOwner.";
    public static String autoresponderPackage = "syvovex.autoresponderforviber";
    public static String remoteCallErrorMessage = "#007 Could not call remote method.";
    public static String crcName = "CRC";
    public static String passiveLocationIntervalMessage = "passive location requests must have an explicit minimum update interval";
    /**
     * Ends just after the equals sign, so the following value must be appended by the caller.
     */
    public static String changeInfoPrefix = "ChangeInfo{oldHolder=";
    public static String layoutAlignmentMethodName = "getLayoutAlignment";
    public static String noSystemTlsMessage = "No System TLS: ";
    /**
     * A one-character string, not a numeric zero.
     */
    public static String zeroString = "0";
    /**
     * The two-character text of an empty bracket pair, not an array.
     */
    public static String emptyArrayString = "[]";
}
