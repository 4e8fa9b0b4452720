/*
 * Field-less marker; all instances are equal with one constant hash code.
 */
package app.message

class HotLaunchEvent {
    override fun equals(other: Any?): Boolean = this === other || other is HotLaunchEvent

    override fun hashCode(): Int = -973048224

    override fun toString(): String = "HotLaunch(msg=hotLaunch)"
}
