package app.locale

/** The kind of physical network the device uses; NONE when it has no usable one. */
enum class ConnectionMode {
    NONE,
    WIFI,
    CELLULAR,
    OTHER,
}
