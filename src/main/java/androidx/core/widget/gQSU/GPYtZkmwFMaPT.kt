package androidx.core.widget.gQSU

/**
 * String constants held in mutable static fields.
 */
object GPYtZkmwFMaPT {
    @JvmField
    var PIBzoqlY: String = "video/av01"
    @JvmField
    var dZFCOXezqdeWW: String = "video/mp43"

    @JvmField
    var zmW: String = "TJ"
    @JvmField
    var KJcYcOVblY: String = "chunked"
    @JvmField
    var EdoaJ: String = "ORCHID"

    @JvmField
    var igiiNVBZUinPBH: String = "call to 'resume' before 'invoke' with coroutine"
    @JvmField
    var ibIfkhoLisu: String = "Error returning string value to wrapper"
    @JvmField
    var qFmHEDNsHR: String = "Task exception on network thread"

    @JvmField
    var XORBjI: String = "."
    @JvmField
    var mlIYms: String = "Suppliers.memoize("
    @JvmField
    var pDxHgekUsYLaC: String = "//"
    @JvmField
    var litYltCAKLEEO: String = "customControlsRequested"

    /**
     * The opening parenthesis has no partner here; JzLIjPlgugn supplies ")" on its own.
     */
    @JvmField
    var DeKEqMzSmDgSN: String = "ColorInfo("
    @JvmField
    var JzLIjPlgugn: String = ")"

    @JvmField
    var OmPSZpgkuHbmGbn: String = "between(min="
    @JvmField
    var SvWft: String = "FieldDescriptor{name="

    @JvmField
    var NVALYxDzuVeHpg: String = "com.vivo.permissionmanager"
    @JvmField
    var BnABPRGKtnTK: String = "Failed to load remote module."

    @JvmField
    var unSQ: String = "<this>"
    /**
     * These are entity references stored as literal text, and nothing here turns them into
     * characters.
     */
    @JvmField
    var vHkozZdkO: String = "&tau;"
    @JvmField
    var rWWTeBXVrg: String = "&infin;"

    @JvmField
    var bscxCQuxyIZuwam: String = "Id"
    @JvmField
    var LPW: String = "name"
    /**
     * This format has three %d slots, so String.format needs three integral arguments in this
     * order or it throws.
     */
    @JvmField
    var RKznh: String = "Pos: %d, limit: %d, len: %d"
    @JvmField
    var SBrWMSvcya: String = "key"
    @JvmField
    var Poa: String = "deserializer"

    @JvmField
    var uMDDKkICYo: String = "gads:native:handle_video_ftl"

    @JvmField
    var KxgajkAKQjt: String = ", Size:"
    @JvmField
    var GfUKjKEtKNnkS: String = "Output stream"

    @JvmField
    var RllAxvxzkFGvS: String = "[close] I/O error: "
    /**
     * Every Java platform must support this charset name, so a lookup by it cannot fail.
     */
    @JvmField
    var jrt: String = "US-ASCII"
    /**
     * The trailing ": " expects the offending value to be appended right after it.
     */
    @JvmField
    var ennEIGsZnDyII: String = "Sample size must be >=0, not: "

    @JvmField
    var vIUvd: String = "secondaryActivityStack="

    @JvmField
    var wQGYoHMALv: String = "gads:ppt_check_for_topics_signal"

    @JvmField
    var tLyHM: String = "notification_receiver"

    @JvmField
    var pUxwJHFnl: String = "common_google_play_services_invalid_account_title"

    @JvmField
    var jdX: String = "RingBufferCapacity[read: "
    @JvmField
    var xqQjVmQRtGJYeb: String = "request"
    @JvmField
    var EvbKB: String = "done"
    @JvmField
    var QopffvBjA: String = "negative size: "

    @JvmField
    var DNSRRAaCk: String = "listener"

    @JvmField
    var NHC: String = "get_premium_cta"

    @JvmField
    var jYThC: String = " threw exception in startWork."

    @JvmField
    var owDwsu: String = "Error instantiating RTMP extension"
    @JvmField
    var dyYie: String = "No value given for CSI extra."

    @JvmField
    var IKkxRyznu: String = "HTTP route"

    @JvmField
    var NRNVe: String = "input"

    @JvmField
    var tUoDHDLe: String = "Ignoring unsupported tag: "

    @JvmField
    var JgPOOXXwKZjMb: String = "java.vendor"
}
