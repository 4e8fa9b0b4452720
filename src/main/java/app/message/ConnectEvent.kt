/*
 * Field-less marker; every instance is equal and shares one fixed hash code.
 */
package app.message

class ConnectEvent {
    override fun equals(other: Any?): Boolean = this === other || other is ConnectEvent

    override fun hashCode(): Int = 816904744

    override fun toString(): String = "Connect(msg=startConnect)"
}
