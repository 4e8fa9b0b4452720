package app.message

/**
 * Field-less marker: any two instances compare equal and share a constant hash.
 */
class DismissDialogEvent {
    override fun equals(other: Any?): Boolean = this === other || other is DismissDialogEvent

    override fun hashCode(): Int = -256832398

    override fun toString(): String = "Dismiss(msg=dismissDialog)"
}
