/*
 * Keeps one value for a delegated property and lets subclasses veto or react to writes: setValue
 * asks beforeChange first and calls afterChange only once the new value is stored.
 */
package observable

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

abstract class ObservableProperty<T> (initialValue: T) :
ReadWriteProperty<Any?, T> {

    private var value = initialValue

    abstract fun afterChange(
        property: KProperty<*>,
        oldValue: T,
        newValue: T
    )

    open fun beforeChange(
        property: KProperty<*>,
        oldValue: T,
        newValue: T
    ): Boolean {
        return true
    }

    override fun toString(): String {
        return "ObservableProperty(value=$value)"
    }

    override fun getValue(thisRef: Any?, property: KProperty<*>): T = value
    override fun setValue(
        thisRef: Any?,
        property: KProperty<*>,
        value: T
    ) {
        val oldValue = this.value
        // A false answer keeps the old value, and afterChange is not called.
        if (!beforeChange(property, oldValue, value)) {
            return
        }
        this.value = value
        afterChange(property, oldValue, value)
    }
}
