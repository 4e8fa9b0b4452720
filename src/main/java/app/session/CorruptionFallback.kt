/*
 * Flow error handler that ignores the throwable and emits PreferenceSet(true) to the collector
 * instead.
 */
package app.session

import app.prefs.PreferenceSet
import kotlinx.coroutines.flow.FlowCollector

internal class CorruptionFallback : suspend (FlowCollector<PreferenceSet>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<PreferenceSet>, t: Throwable) {
        collector.emit(PreferenceSet(true))
    }
}
