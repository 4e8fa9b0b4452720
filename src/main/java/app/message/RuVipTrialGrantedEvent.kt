/*
 * Field-less marker whose instances all compare equal, with a constant hash code and fixed text.
 */
package app.message

class RuVipTrialGrantedEvent {
    override fun equals(other: Any?): Boolean = this === other || other is RuVipTrialGrantedEvent

    override fun hashCode(): Int = -1419030849

    override fun toString(): String = "RuVipTrialGranted(msg=ruVipTrialGranted)"
}
