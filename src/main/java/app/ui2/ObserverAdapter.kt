/*
 * The Int kind is fixed by which constructor overload was called, and both onChanged and
 * getFunctionDelegate switch on it to cast the stored function back. Kinds 0, 4 and 8 map to their
 * own lambda types, and every other kind is handled as a LoadingVisibilityObserver. Equality
 * compares the wrapped function with the other adapter's delegate, and hashCode uses that same
 * function, so two adapters over one lambda match.
 */
package app.ui2

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Wraps one of several function types as an Observer; kind tells which type is held.
class ObserverAdapter private constructor(
    val kind: Int,
    val function: Function1<*, *>,
) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(o: Any?) {
        when (kind) {
            // A value that is not a Boolean throws ClassCastException here.
            0 -> (function as FeedBackUiUpdater).invoke(o as Boolean)
            4 -> (function as PaidPopupEventLambda).invoke(o)
            8 -> (function as PremiumPaidPopupUpdater).invoke(o)
            else -> (function as LoadingVisibilityObserver).invoke(o)
        }
    }

    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter &&
            function == other.getFunctionDelegate()

    override fun getFunctionDelegate(): Function<*> {
        return when (kind) {
            0 -> function as FeedBackUiUpdater
            4 -> function as PaidPopupEventLambda
            8 -> function as PremiumPaidPopupUpdater
            else -> function as LoadingVisibilityObserver
        } as Function<*>
    }

    override fun hashCode(): Int = function.hashCode()
    constructor(function: FeedBackUiUpdater) : this(0, function)
    constructor(function: LoadingVisibilityObserver) : this(1, function)
    /**
     * The extra Byte, Char, Boolean, Int and Short arguments are ignored; they only pick the
     * overload and thus kinds 2, 3, 5, 6, 7, 9 or 10, all treated as LoadingVisibilityObserver.
     */
    constructor(function: LoadingVisibilityObserver, flag: Byte) : this(2, function)
    constructor(function: LoadingVisibilityObserver, flag: Byte, flag2: Byte) : this(9, function)
    constructor(function: LoadingVisibilityObserver, flag: Byte, marker: Char) : this(10, function)
    constructor(function: LoadingVisibilityObserver, flag: Byte, enabled: Boolean) : this(7, function)
    constructor(function: LoadingVisibilityObserver, marker: Char) : this(3, function)
    constructor(function: LoadingVisibilityObserver, size: Int) : this(5, function)
    constructor(function: LoadingVisibilityObserver, size: Short) : this(6, function)
    constructor(function: PaidPopupEventLambda) : this(4, function)
    constructor(function: PremiumPaidPopupUpdater) : this(8, function)
}
