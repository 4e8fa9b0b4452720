package app.billing

/** The remote config's pay string (PH_Pay), as last read; empty until it is read. */
object ReviewState {
    @Volatile
    var label: String = ""
}
