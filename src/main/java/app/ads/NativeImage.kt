package app.ads

/**
 * An image asset of a native ad response: its type (1 is the icon, others the main image), its
 * url and its size in pixels, as the response's "img" object gives them.
 */
class NativeImage(@JvmField var type: Int) {
    @JvmField var url: String? = null
    @JvmField var width: Int = 0
    @JvmField var height: Int = 0
}
