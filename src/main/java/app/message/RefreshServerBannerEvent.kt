/*
 * Field-less marker whose instances all compare equal, with a constant hash code and fixed text.
 */
package app.message

class RefreshServerBannerEvent {
    override fun equals(other: Any?): Boolean = this === other || other is RefreshServerBannerEvent

    override fun hashCode(): Int = -417836342

    override fun toString(): String = "RefreshServerBanner(msg=refreshServerBanner)"
}
