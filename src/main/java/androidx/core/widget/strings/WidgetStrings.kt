/*
 * Holds text constants as Java static fields: @JvmField on an object makes Java callers read and
 * write WidgetStrings.name directly, with no getters. Every field is a var, so any caller can
 * replace a value at runtime, and all later readers see the new text; nothing here guards or
 * restores them. Most values are prefixes, keys or labels that other code joins with its own
 * values.
 */
package androidx.core.widget.strings

/**
 * String constants held in mutable static fields.
 */
object WidgetStrings {
    @JvmField
    var av01MimeType: String = "video/av01"
    @JvmField
    var mp43MimeType: String = "video/mp43"

    @JvmField
    var tjCode: String = "TJ"
    @JvmField
    var chunkedEncoding: String = "chunked"
    @JvmField
    var orchidName: String = "ORCHID"

    @JvmField
    var resumeBeforeInvokeMessage: String = "call to 'resume' before 'invoke' with coroutine"
    @JvmField
    var stringValueReturnErrorMessage: String = "Error returning string value to wrapper"
    @JvmField
    var networkThreadTaskExceptionMessage: String = "Task exception on network thread"

    @JvmField
    var dot: String = "."
    @JvmField
    var suppliersMemoizePrefix: String = "Suppliers.memoize("
    @JvmField
    var doubleSlash: String = "//"
    @JvmField
    var customControlsRequestedKey: String = "customControlsRequested"

    /**
     * The opening parenthesis has no partner here; closeParen supplies ")" on its own.
     */
    @JvmField
    var colorInfoPrefix: String = "ColorInfo("
    @JvmField
    var closeParen: String = ")"

    @JvmField
    var betweenMinPrefix: String = "between(min="
    @JvmField
    var fieldDescriptorPrefix: String = "FieldDescriptor{name="

    @JvmField
    var vivoPermissionManagerPackage: String = "com.vivo.permissionmanager"
    @JvmField
    var remoteModuleLoadFailedMessage: String = "Failed to load remote module."

    @JvmField
    var thisLabel: String = "<this>"
    /**
     * Standard HTML entity names: tau, then infinity below.
     */
    @JvmField
    var tauEntity: String = "&tau;"
    @JvmField
    var infinityEntity: String = "&infin;"

    @JvmField
    var idLabel: String = "Id"
    @JvmField
    var nameKey: String = "name"
    /**
     * Takes three integers in this order, so String.format with 3, 8 and 10 gives "Pos: 3, limit:
     * 8, len: 10"; fewer arguments throw MissingFormatArgumentException.
     */
    @JvmField
    var posLimitLenFormat: String = "Pos: %d, limit: %d, len: %d"
    @JvmField
    var keyName: String = "key"
    @JvmField
    var deserializerName: String = "deserializer"

    @JvmField
    var nativeHandleVideoFtlKey: String = "gads:native:handle_video_ftl"

    /**
     * Starts with a comma and space and has no trailing space, so a number appended to it follows
     * the colon directly, as in ", Size:12".
     */
    @JvmField
    var sizeLabel: String = ", Size:"
    @JvmField
    var outputStreamLabel: String = "Output stream"

    /**
     * The trailing space separates the appended error text, as in "[close] I/O error: " followed
     * by the exception message.
     */
    @JvmField
    var closeIoErrorPrefix: String = "[close] I/O error: "
    /**
     * A standard charset name that Charset.forName accepts.
     */
    @JvmField
    var usAsciiCharset: String = "US-ASCII"
    @JvmField
    var negativeSampleSizeMessage: String = "Sample size must be >=0, not: "

    @JvmField
    var secondaryActivityStackPrefix: String = "secondaryActivityStack="

    @JvmField
    var pptCheckForTopicsSignalKey: String = "gads:ppt_check_for_topics_signal"

    @JvmField
    var notificationReceiverName: String = "notification_receiver"

    @JvmField
    var invalidAccountTitleName: String = "common_google_play_services_invalid_account_title"

    /**
     * Opens a bracket that this text does not close, so the closing bracket must come from the
     * text joined after it.
     */
    @JvmField
    var ringBufferCapacityPrefix: String = "RingBufferCapacity[read: "
    @JvmField
    var requestKey: String = "request"
    @JvmField
    var doneState: String = "done"
    @JvmField
    var negativeSizeMessage: String = "negative size: "

    @JvmField
    var listenerName: String = "listener"

    @JvmField
    var getPremiumCtaEvent: String = "get_premium_cta"

    @JvmField
    var startWorkExceptionSuffix: String = " threw exception in startWork."

    @JvmField
    var rtmpExtensionErrorMessage: String = "Error instantiating RTMP extension"
    @JvmField
    var csiExtraMissingMessage: String = "No value given for CSI extra."

    @JvmField
    var httpRouteLabel: String = "HTTP route"

    @JvmField
    var inputKey: String = "input"

    @JvmField
    var unsupportedTagPrefix: String = "Ignoring unsupported tag: "

    /**
     * A standard key for System.getProperty.
     */
    @JvmField
    var javaVendorProperty: String = "java.vendor"
}
