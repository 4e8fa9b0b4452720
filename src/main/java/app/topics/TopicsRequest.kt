/*
 * Holds the observation-recording flag of a topics request. The SDK name is fixed, so equality and
 * hash depend only on that flag.
 */
package app.topics

internal class TopicsRequest(
    val shouldRecordObservation: Boolean
) {

    override fun equals(other: Any?): Boolean {
        return this === other || other is TopicsRequest
                && "com.google.android.gms.ads" == "com.google.android.gms.ads"
                && shouldRecordObservation == other.shouldRecordObservation
    }

    override fun hashCode(): Int {
        var result = "com.google.android.gms.ads".hashCode()
        // Two requests with the same flag get the same hash, consistent with `equals`.
        result = 31 * result + shouldRecordObservation.hashCode()
        return result
    }

    override fun toString(): String {
        return "GetTopicsRequest: adsSdkName=com.google.android.gms.ads, " +
                "shouldRecordObservation=$shouldRecordObservation"
    }

}
