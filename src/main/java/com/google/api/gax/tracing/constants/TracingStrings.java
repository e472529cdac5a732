/*
 * Groups unrelated string values as public static fields that the static initializer assigns when
 * the class is first initialized. Because the fields are not final, each read fetches the current
 * field value, and any code may overwrite it for every later reader. Fields assigned the same
 * literal start as one shared interned String instance.
 */
package com.google.api.gax.tracing.constants;

public class TracingStrings
{
    public static String loadCompleteEvent; // load_complete
    public static String witzLabel; // WITZ
    public static String spdy3Protocol; // SPDY_3
    public static String actionKey; // action
    public static String softwareLabel; // Software
    public static String blackMetalGenre; // Black Metal
    public static String encoderKey; // encoder
    public static String disableFirebaseInstanceIdFlag; // measurement.integration.disable_firebase_instance_id
    public static String emptyStringA; // (empty string literal)
    public static String orientationKey; // Orientation
    public static String triggerSlackKey; // triggerSlack
    public static String fullPriceMicrosKey; // fullPriceMicros
    public static String inACommentSuffix; //  in a comment
    public static String responseFactoryMessage; // Response factory
    /**
     * Delimited by @ on both sides. String.replace with this value swaps every occurrence of the
     * whole token and treats the @ signs as ordinary characters, since replace works on literal
     * text.
     */
    public static String gwTimestampPlaceholder; // @gw_tmstmp@
    public static String javaStringLowerCaseHint; // this as java.lang.String).toLowerCase(Locale.ROOT)
    public static String thisParamName; // <this>
    public static String mapLabel; // Map
    public static String nonNullableReturnMessage; // Cannot return null from a non-@Nullable component method
    public static String emptyStringB; // (empty string literal)
    public static String eventTimeKey; // gcm.n.event_time
    /**
     * Has three %s slots that are filled in order. For example, String.format(sizeLimitMessage,
     * "index", 5, 3) gives index (5) must not be greater than size (3). Passing fewer than three
     * arguments throws MissingFormatArgumentException.
     */
    public static String sizeLimitMessage; // %s (%s) must not be greater than size (%s)
    public static String extraSliceUriKey; // extraSliceUri
    public static String httpRequestCountKey; // http.request-count
    public static String reqCarModeKey; // req_car_mode
    public static String arrayElementMessage; // Array element
    public static String backoffDelayDurationKey; // backoff_delay_duration
    public static String useFirstPackageKey; // use_first_package
    public static String closedLabel; // closed
    public static String delaLabel; // dela
    public static String failedRequirementMessage; // Failed requirement.
    public static String dataKey; // data
    public static String addAction; // ADD
    /**
     * Holds the digit as text, not as a number. Integer.parseInt on it yields 9, and string
     * comparison is lexicographic, so "9" sorts after "10".
     */
    public static String nineString; // 9
    public static String inspectorUiInvocationMillisKey; // gads:inspector:ui_invocation_millis
    public static String wasFreeKey; // was_free
    public static String sessionStitchingTokenHashKey; // session_stitching_token_hash
    public static String sourceIsNullMessage; // source is null
    public static String nonPersonalizedKey; // NON_PERSONALIZED
    public static String buyIntentAction; // BUY_INTENT
    public static String multiInstanceInvalidationCallbackName; // androidx.room.IMultiInstanceInvalidationCallback
    public static String optionsValuesPrefix; // Options{values=
    public static String interstitialPrecachePoolSchemaKey; // gads:interstitial_precache_pool:schema
    /**
     * Ends with an underscore, so an identifier appended to it follows directly with no separator.
     */
    public static String campaignStartTimeMillisPrefix; // campaignStartTimeMillis_
    public static String addressesNotSetMessage; // addresses are not set
    public static String zzboAlias; // zzbo
    public static String emptyStringC; // (empty string literal)
    public static String batchingDescriptorNullMessage; // batching descriptor cannot be null
    public static String alreadyPassThroughMessage; // Already passThrough
    /**
     * A bare condition with no WHERE keyword, so when built into a query it has to come after
     * WHERE or AND.
     */
    public static String eventStateSql; // event_state = 1
    public static String chipIconEnabledKey; // chipIconEnabled
    /**
     * Uses %d, so with String.format each argument must be an integral type such as int or long.
     * The arguments 4, 8, 16 give Pos: 4, limit: 8, len: 16, while a String argument throws
     * IllegalFormatConversionException.
     */
    public static String posLimitLenFormat; // Pos: %d, limit: %d, len: %d

    static {
        TracingStrings.loadCompleteEvent = "load_complete";
        TracingStrings.witzLabel = "WITZ";
        TracingStrings.spdy3Protocol = "SPDY_3";
        TracingStrings.actionKey = "action";
        TracingStrings.softwareLabel = "Software";
        TracingStrings.blackMetalGenre = "Black Metal";
        TracingStrings.encoderKey = "encoder";
        TracingStrings.disableFirebaseInstanceIdFlag = "measurement.integration.disable_firebase_instance_id";
        TracingStrings.emptyStringA = "";
        TracingStrings.orientationKey = "Orientation";
        TracingStrings.triggerSlackKey = "triggerSlack";
        TracingStrings.fullPriceMicrosKey = "fullPriceMicros";
        TracingStrings.inACommentSuffix = " in a comment";
        TracingStrings.responseFactoryMessage = "Response factory";
        TracingStrings.gwTimestampPlaceholder = "@gw_tmstmp@";
        TracingStrings.javaStringLowerCaseHint = "this as java.lang.String).toLowerCase(Locale.ROOT)";
        TracingStrings.thisParamName = "<this>";
        TracingStrings.mapLabel = "Map";
        TracingStrings.nonNullableReturnMessage = "Cannot return null from a non-@Nullable component method";
        TracingStrings.emptyStringB = "";
        TracingStrings.eventTimeKey = "gcm.n.event_time";
        TracingStrings.sizeLimitMessage = "%s (%s) must not be greater than size (%s)";
        TracingStrings.extraSliceUriKey = "extraSliceUri";
        TracingStrings.httpRequestCountKey = "http.request-count";
        TracingStrings.reqCarModeKey = "req_car_mode";
        // Ends in a space so a following index or value is separated from the word element.
        TracingStrings.arrayElementMessage = "Array element ";
        TracingStrings.backoffDelayDurationKey = "backoff_delay_duration";
        TracingStrings.useFirstPackageKey = "use_first_package";
        TracingStrings.closedLabel = "closed";
        TracingStrings.delaLabel = "dela";
        TracingStrings.failedRequirementMessage = "Failed requirement.";
        TracingStrings.dataKey = "data";
        TracingStrings.addAction = "ADD";
        TracingStrings.nineString = "9";
        TracingStrings.inspectorUiInvocationMillisKey = "gads:inspector:ui_invocation_millis";
        TracingStrings.wasFreeKey = "was_free";
        TracingStrings.sessionStitchingTokenHashKey = "session_stitching_token_hash";
        TracingStrings.sourceIsNullMessage = "source is null";
        TracingStrings.nonPersonalizedKey = "NON_PERSONALIZED";
        TracingStrings.buyIntentAction = "BUY_INTENT";
        TracingStrings.multiInstanceInvalidationCallbackName = "androidx.room.IMultiInstanceInvalidationCallback";
        // Contains an opening brace and no closing one; text appended to it follows the equals
        // sign directly.
        TracingStrings.optionsValuesPrefix = "Options{values=";
        TracingStrings.interstitialPrecachePoolSchemaKey = "gads:interstitial_precache_pool:schema";
        TracingStrings.campaignStartTimeMillisPrefix = "campaignStartTimeMillis_";
        TracingStrings.addressesNotSetMessage = "addresses are not set";
        TracingStrings.zzboAlias = "zzbo";
        TracingStrings.emptyStringC = "";
        TracingStrings.batchingDescriptorNullMessage = "batching descriptor cannot be null";
        TracingStrings.alreadyPassThroughMessage = "Already passThrough";
        TracingStrings.eventStateSql = "event_state = 1";
        TracingStrings.chipIconEnabledKey = "chipIconEnabled";
        TracingStrings.posLimitLenFormat = "Pos: %d, limit: %d, len: %d";
    }
}
