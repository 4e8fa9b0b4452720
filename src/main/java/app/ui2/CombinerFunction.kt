/*
 * Implements a two-argument function whose behaviour is chosen by the operation code fixed at
 * construction, so one class can serve as many different callbacks. Codes 1, 2 and 8 to 12, plus
 * the fallback branch, are fold or merge steps over CoroutineContext elements: they join names,
 * merge contexts, detect and copy copyable elements, and count or collect ThreadContextElements.
 * Code 3 compares two requests, code 7 builds a Pair, and the other codes forward their cast
 * arguments to other calls. Each branch casts its arguments, so wrong types for the chosen code
 * throw ClassCastException.
 */
package app.ui2

import android.os.Bundle
import com.inmobi.media.Mc
import com.inmobi.media.xi
import com.inmobi.unification.sdk.model.initialization.TimeoutConfigurations
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CopyableThreadContextElement
import kotlinx.coroutines.ThreadContextElement
import org.json.JSONObject

class CombinerFunction(private val operation: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? = when (operation) {
        0 -> {
            val k = p1 as Int
            val v = p2 as String
            com.bumptech.glide.e_2.i().g("transport_switch", k)
            Unit
        }
        1 -> {
            val acc = p1 as String
            val element = p2 as CoroutineContext.Element
            // As a fold step starting from an empty string, elements A then B give "A" and then
            // "A, B".
            if (acc.isEmpty()) element.toString() else acc + ", " + element
        }
        
        2 -> {
            val context = p1 as CoroutineContext
            val old = p2 as CoroutineContext.Element
            val minificationKey = old.key
            
            // Any element with the same key as old is dropped first, so old replaces it instead of
            // appearing twice.
            val removed = context.minusKey(minificationKey)
            if (removed == EmptyCoroutineContext) {
                old
            } else {
                // The interceptor is taken out and added again after old, so it stays last; for
                // example, Job + Dispatcher merged with Name gives Job + Name + Dispatcher.
                val interceptor = removed[ContinuationInterceptor]
                if (interceptor == null) removed + old else {
                    val remainingContext = removed.minusKey(ContinuationInterceptor)
                    if (remainingContext == EmptyCoroutineContext) {
                        old + interceptor
                    } else {
                        remainingContext + old + interceptor
                    }
                }
            }
        }
        
        3 -> {
            val p1 = p1 as com.velvovik.internal.content.nativead.AdLoadRequest?
            val p2 = p2 as com.velvovik.internal.content.nativead.AdLoadRequest?
            val comparison = if (p1 != null && p2 != null) {
                // Sorts in descending order of costPerMille. If either side is null the two compare equal.
                val cost1 = p1.costPerMille
                val cost2 = p2.costPerMille
                // The arguments are reversed for descending order: cost1 2.0 and cost2 5.0 give 1,
                // so p1 sorts after p2.
                java.lang.Double.compare(cost2, cost1)
            } else {
                0
            }
            comparison
        }
        
        4 -> {
            val p1 = p1 as Bundle
            val p2 = p2 as String
            Mc.a(p1, p2)
        }
        

        5 -> {
            val p1 = p1 as String
            val p2 = p2 as Map<String, Any>
            xi.a(p1, p2)
        }
        
        6 -> {
            val jsonObject = p1 as JSONObject
            val timeout = p2 as Int
            TimeoutConfigurations.a(jsonObject, timeout)
        }

        7 -> {
            val first = p1
            val second = p2
            Pair(first, second)
        }
        
        8 -> {
            val hasScoped = p1 as Boolean
            val element = p2 as CoroutineContext.Element
            // The Boolean accumulator stays true once set, so folding from false tells whether any
            // element is copyable.
            hasScoped || element is CopyableThreadContextElement<*>
        }
        
        9 -> {
            val acc = p1 as CoroutineContext
            val element = p2 as CoroutineContext.Element
            if (element is CopyableThreadContextElement<*>) {
                // Copyable elements are replaced by their copy for the child. All other elements
                // are added unchanged.
                acc + element.copyForChild()
            } else {
                acc + element
            }
        }
        
        10 -> {
            val count = p1 as Int
            val ignored = p2 as CoroutineContext.Element
            count + 1
        }
        
        11 -> {
            val currentElement = p2 as CoroutineContext.Element
            // A zero count is replaced by the element itself, otherwise the count grows by one
            if (currentElement is ThreadContextElement<*>) {
                // A fold from 0 goes like this: the first thread element turns 0 into that
                // element, and the next one finds a non-Int accumulator, treats it as 1 and
                // returns 2. With exactly one thread element, the result is the element itself.
                val count = p1 as? Int ?: 1
                if (count == 0) currentElement else count + 1
            } else {
                p1
            }
        }

        12 -> {
            val first = p1 as ThreadContextElement<*>?
            val element = p2 as CoroutineContext.Element
            // Once first is set, it is kept and later elements are ignored.
            val selectedElement = first ?: if (element is ThreadContextElement<*>) element else null
            val selected = selectedElement
            selected
        }
        
        else -> {
            // Reached for every code not listed above, including negative ones.
            val threadState = p1 as zb.A_2
            val currentElement = p2 as CoroutineContext.Element
            if (currentElement is ThreadContextElement<*>) {
                // For each thread element, the value returned goes into b and the element into c
                // at index d, which then advances. Both arrays need room for every thread element,
                // or the store throws.
                val value = currentElement.updateThreadContext(threadState.a)
                val index = threadState.d
                threadState.b[index] = value
                threadState.d = index + 1
                threadState.c[index] = currentElement as ThreadContextElement<Any?>
            }
            threadState
        }
    }
}
