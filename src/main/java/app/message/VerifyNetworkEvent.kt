/*
 * Field-less marker: any two instances are equal and share a constant hash.
 */
package app.message

class VerifyNetworkEvent {
    override fun equals(other: Any?): Boolean = this === other || other is VerifyNetworkEvent

    override fun hashCode(): Int = 2000592757

    override fun toString(): String = "VerifyNetwork(msg=verifyNetwork)"
}
