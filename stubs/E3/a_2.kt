// Stand-in for an ad SDK's ad error under an obfuscated name (in no served artifact): a code and
// a message, and the SDK's fixed errors that AppUtils.toAdError picks by name. Their codes are the
// SDK's own and unknown here, so each fixed error carries code 0 and no message.
package E3

class a_2(@JvmField val code: Int, @JvmField val message: String?) {
    companion object {
        @JvmField val c = a_2(0, null)
        @JvmField val e = a_2(0, null)
        @JvmField val g = a_2(0, null)
    }
}
