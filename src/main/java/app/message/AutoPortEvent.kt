/*
 * Field-less marker whose instances are all equal, with a fixed hash code.
 */
package app.message

class AutoPortEvent {
    override fun equals(other: Any?): Boolean = this === other || other is AutoPortEvent

    override fun hashCode(): Int = 1438612176

    override fun toString(): String = "AutoPort(msg=autoPort)"
}
