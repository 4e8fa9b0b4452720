/*
 * Adapts flow collectors that receive arrays. SubscriptionFlowCollector reads an eight-slot
 * untyped array into a CombinedData: slots 0 and 1 are RuleItemInfo lists and slots 2 to 7 are
 * string sets. A slot that is null or of another type becomes empty, and an array shorter than
 * eight throws. FirstValueCollector reduces an array of states to one.
 */
package app.home

import app.state.DefaultState
import com.pack.deeply.words.pages.bean.RuleItemInfo
import app.state.State
import kotlinx.coroutines.flow.FlowCollector

class SubscriptionFlowCollector(private val downstream: FlowCollector<CombinedData>) : kotlinx.coroutines.flow.FlowCollector<Array<Any?>> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Array<Any?>) {
        // The as? check confirms only that the value is a List or Set, not the type of its
        // elements, so a wrong element type surfaces later, at use.
        val firstList = (value[0] as? List<RuleItemInfo>) ?: emptyList()
        val secondList = (value[1] as? List<RuleItemInfo>) ?: emptyList()
        val firstSet = (value[2] as? Set<String>) ?: emptySet()
        val secondSet = (value[3] as? Set<String>) ?: emptySet()
        val thirdSet = (value[4] as? Set<String>) ?: emptySet()
        val fourthSet = (value[5] as? Set<String>) ?: emptySet()
        val fifthSet = (value[6] as? Set<String>) ?: emptySet()
        val sixthSet = (value[7] as? Set<String>) ?: emptySet()

        downstream.emit(CombinedData(firstList, secondList, firstSet, secondSet, thirdSet, fourthSet, fifthSet, sixthSet))
    }
}




class FirstValueCollector(private val downstream: FlowCollector<State>) : FlowCollector<Array<State>> {
    // Emits the first state that differs from the default one, or the default if none does.
    override suspend fun emit(value: Array<State>) {
       downstream.emit(value.firstOrNull { it != DefaultState } ?: DefaultState)
    }
}
