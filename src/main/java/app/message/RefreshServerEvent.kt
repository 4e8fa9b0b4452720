/*
 * Field-less marker: every instance equals every other and returns one fixed hash.
 */
package app.message

class RefreshServerEvent {
    override fun equals(other: Any?): Boolean = this === other || other is RefreshServerEvent

    override fun hashCode(): Int = -1789338114

    override fun toString(): String = "RefreshServer(msg=refreshServer)"
}
