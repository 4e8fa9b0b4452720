/*
 * Carries the fields parsed from a push intent; equals, copy and componentN keep the constructor
 * order.
 */
package app.vip

data class PushPayload(
    val actionType: String,
    val subject: String,
    val url: String?,
    val isFcmPushIntent: Boolean
) {
    // hashing and printing start with isFcmPushIntent, unlike the constructor order
    override fun hashCode(): Int {
        // Each step adds a field's hash and multiplies by 31; a null url adds 0.
        var result = isFcmPushIntent.hashCode() * 31
        result = (result + actionType.hashCode()) * 31
        result = (result + subject.hashCode()) * 31
        return result + (url?.hashCode() ?: 0)
    }

    override fun toString(): String =
        "PushPayload(isFcmPushIntent=$isFcmPushIntent, actionType=$actionType, subject=$subject, url=$url)"
}
