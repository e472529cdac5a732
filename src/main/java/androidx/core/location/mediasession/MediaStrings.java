/*
 * Holds a set of unrelated string values as public static fields, each assigned once in the static
 * initializer when the class is first initialized. A plain read of any field triggers that
 * initialization, so it sees the assigned value rather than null. The fields are not final, so
 * they are not compile-time constants: every read goes through the field, and any code can
 * reassign one for all later readers. The trailing comment on each declaration repeats the value
 * assigned below.
 */
package androidx.core.location.mediasession;

public class MediaStrings
{
    public static String zzeValue; // zze
    public static String libraryVersionKey; // libraryVersion
    public static String zeroString; // 0
    public static String missingSessionTokenMessage; // Missing session token and/or appId
    public static String versionString; // 18.2.0
    public static String excludeValue; // EXCLUDE
    public static String desValue; // des
    /**
     * Holds the same text as zzeValue. Both are assigned from identical string literals, which
     * Java interns, so the two fields start out referring to the same String instance. Even an ==
     * comparison between them is true until one is reassigned.
     */
    public static String zzeAlias; // zze
    public static String maxRetryDelaySuffix; //  maxRetryDelay
    public static String runAttemptCountKey; // run_attempt_count
    public static String ceilingEntity; // &lceil;
    public static String nationalFolkGenre; // National Folk
    public static String nfSuffix; // _nf
    public static String errorCodeKey; // errorCode
    public static String thisReceiverName; // <this>
    public static String callingPackageExtra; // androidx.core.app.EXTRA_CALLING_PACKAGE
    public static String closeParen; // )
    public static String unexpectedClientCallMessage; // Unexpected call on client side
    public static String adInspectorAlreadyOpenValue; // AD_INSPECTOR_ALREADY_OPEN
    /**
     * Ends in a space so that a URI string appended to it is set apart from the colon.
     */
    public static String uriMissingFileSchemeMessage; // Uri lacks 'file' scheme:
    public static String ipv4Pattern; // ^(([1-9]|[1-9][0-9]|1[0-9]{2}|2[0-4][0-9]|25[0-5])\.){1}(([0-9]|[1-9][0-9]|1[0-9]{2}|2[0-4][0-9]|25[0-5])\.){2}([0-9]|[1-9][0-9]|1[0-9]{2}|2[0-4][0-9]|25[0-5])$
    public static String comma; // ,
    public static String mediaSessionInterfaceName; // android.support.v4.media.session.IMediaSession
    public static String tvExtensionsKey; // android.tv.EXTENSIONS
    public static String setterParamName; // <set-?>
    public static String credentialFileErrorMessage; // Error reading credential file from environment variable GOOGLE_APPLICATION_CREDENTIALS, value '
    public static String receiverParamName; // $this$$receiver
    public static String media3DatasourceTag; // media3.datasource
    public static String badConfigLabel; // BAD CONFIG
    public static String insertPreferenceSql; // INSERT OR REPLACE INTO `Preference` (`key`, `long_value`) VALUES (@key, @long_value)
    public static String suppliersMemoizePrefix; // Suppliers.memoize(
    public static String serviceInvalidCode; // SERVICE_INVALID
    public static String gpsLongitudeKey; // GPSLongitude
    public static String documentPathKey; // DocumentPath
    public static String grpcClientEagAttrsKey; // io.grpc.internal.GrpcAttributes.clientEagAttrs
    public static String doubleQuote; // "
    public static String adManagerAdUnitPatternKey; // gads:ad_manager_ad_unit_pattern
    /**
     * Allows optional text ending in a dot before ism or isml, then optionally a slash and a part
     * starting with manifest. Against the whole string a.isml/manifest(format=mpd), group 1
     * captures manifest(format=mpd) and group 2 captures (format=mpd). For plain a.ism both groups
     * are null, and matching is case-sensitive, so Manifest does not match.
     */
    public static String ismPathPattern; // (?:.*\.)?isml?(?:/(manifest(.*))?)?
    public static String appDataEnvName; // APPDATA
    public static String eventTimeMsSuffix; //  eventTimeMs
    public static String unmappableInputActionKey; // http.unmappable.input.action
    public static String addressKey; // address
    /**
     * Starts with a period and ends with a space, so placing it between two values yields text
     * such as 5. ErrorMessage = timeout.
     */
    public static String errorMessageSeparator; // . ErrorMessage =
    public static String mapEntryUnsupportedMessage; // This container does not support retaining Map.Entry objects
    public static String buyerKey; // buyer
    public static String amazonLabel; // Amazon
    public static String withExecutorSuffix; //  with executor
    public static String setEventToLogPrefix; // setEventToLog_
    public static String thisReceiverAlias; // <this>
    public static String remoteInputKey; // remote_input
    public static String httpScheme; // http

    static {
        MediaStrings.zzeValue = "zze";
        MediaStrings.libraryVersionKey = "libraryVersion";
        MediaStrings.zeroString = "0";
        MediaStrings.missingSessionTokenMessage = "Missing session token and/or appId";
        MediaStrings.versionString = "18.2.0";
        MediaStrings.excludeValue = "EXCLUDE";
        MediaStrings.desValue = "des";
        MediaStrings.zzeAlias = "zze";
        MediaStrings.maxRetryDelaySuffix = " maxRetryDelay";
        MediaStrings.runAttemptCountKey = "run_attempt_count";
        MediaStrings.ceilingEntity = "&lceil;";
        MediaStrings.nationalFolkGenre = "National Folk";
        MediaStrings.nfSuffix = "_nf";
        MediaStrings.errorCodeKey = "errorCode";
        MediaStrings.thisReceiverName = "<this>";
        MediaStrings.callingPackageExtra = "androidx.core.app.EXTRA_CALLING_PACKAGE";
        MediaStrings.closeParen = ")";
        MediaStrings.unexpectedClientCallMessage = "Unexpected call on client side";
        MediaStrings.adInspectorAlreadyOpenValue = "AD_INSPECTOR_ALREADY_OPEN";
        MediaStrings.uriMissingFileSchemeMessage = "Uri lacks 'file' scheme: ";
        // The doubled backslashes are Java string escapes: each \\. in the source becomes \. in
        // the regex, which matches a literal dot rather than any character.
        MediaStrings.ipv4Pattern = "^(([1-9]|[1-9][0-9]|1[0-9]{2}|2[0-4][0-9]|25[0-5])\\.){1}(([0-9]|[1-9][0-9]|1[0-9]{2}|2[0-4][0-9]|25[0-5])\\.){2}([0-9]|[1-9][0-9]|1[0-9]{2}|2[0-4][0-9]|25[0-5])$";
        MediaStrings.comma = ",";
        MediaStrings.mediaSessionInterfaceName = "android.support.v4.media.session.IMediaSession";
        MediaStrings.tvExtensionsKey = "android.tv.EXTENSIONS";
        MediaStrings.setterParamName = "<set-?>";
        MediaStrings.credentialFileErrorMessage = "Error reading credential file from environment variable GOOGLE_APPLICATION_CREDENTIALS, value '";
        MediaStrings.receiverParamName = "$this$$receiver";
        MediaStrings.media3DatasourceTag = "media3.datasource";
        MediaStrings.badConfigLabel = "BAD CONFIG";
        MediaStrings.insertPreferenceSql = "INSERT OR REPLACE INTO `Preference` (`key`, `long_value`) VALUES (@key, @long_value)";
        MediaStrings.suppliersMemoizePrefix = "Suppliers.memoize(";
        MediaStrings.serviceInvalidCode = "SERVICE_INVALID";
        MediaStrings.gpsLongitudeKey = "GPSLongitude";
        MediaStrings.documentPathKey = "DocumentPath";
        MediaStrings.grpcClientEagAttrsKey = "io.grpc.internal.GrpcAttributes.clientEagAttrs";
        MediaStrings.doubleQuote = "\"";
        MediaStrings.adManagerAdUnitPatternKey = "gads:ad_manager_ad_unit_pattern";
        MediaStrings.ismPathPattern = "(?:.*\\.)?isml?(?:/(manifest(.*))?)?";
        MediaStrings.appDataEnvName = "APPDATA";
        MediaStrings.eventTimeMsSuffix = " eventTimeMs";
        MediaStrings.unmappableInputActionKey = "http.unmappable.input.action";
        MediaStrings.addressKey = "address";
        MediaStrings.errorMessageSeparator = ". ErrorMessage = ";
        MediaStrings.mapEntryUnsupportedMessage = "This container does not support retaining Map.Entry objects";
        MediaStrings.buyerKey = "buyer";
        MediaStrings.amazonLabel = "Amazon";
        MediaStrings.withExecutorSuffix = " with executor ";
        MediaStrings.setEventToLogPrefix = "setEventToLog_";
        MediaStrings.thisReceiverAlias = "<this>";
        MediaStrings.remoteInputKey = "remote_input";
        MediaStrings.httpScheme = "http";
    }
}
