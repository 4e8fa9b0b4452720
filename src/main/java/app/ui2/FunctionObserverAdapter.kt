/*
 * Wraps a one-argument function as a LiveData Observer and forwards each change to it. Equality
 * and hash follow only the wrapped function, so kind never affects whether two adapters compare
 * equal.
 */
package app.ui2

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/** Function1 适配为 Observer 类型；各 kind 行为相同 */
class FunctionObserverAdapter(private val function: (Any?) -> Any?, private val kind: Int) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) { function.invoke(value) }
    override fun getFunctionDelegate(): Function<*> = function
    override fun equals(other: Any?) = if (other is Observer<*> && other is FunctionAdapter) getFunctionDelegate() == other.getFunctionDelegate() else false
    override fun hashCode() = getFunctionDelegate().hashCode()
}
