/*
 * Fills the IP, city, country and flag views from owner.ipInfo, then emits on owner.eventChannel
 * the status that StateCollector kind 0 turns into group visibility.
 */
package app.home

import app.async.LinkTextHelper

/** Shows the looked-up IP info and emits QuerySuccess, or QueryFailed when there is none. */
internal class QueryResultUpdater(private val owner: AdvancedFragment) {
    suspend fun run() {
        val info = owner.ipInfo
        if (info != null) {
            owner.binding?.textSix?.text = info.ip
            owner.binding?.labelOne?.text = info.city ?: "--"
            owner.binding?.labelThree?.text = info.countryLocalized
            val cc = info.countryCode
            // A literal "null" code counts as missing; the flag then comes from country, or "US"
            // when that is null too.
            if (cc != null && cc != "null") {
                owner.binding?.let { LinkTextHelper.loadFlag(it.iconOne, cc, true) }
            } else {
                owner.binding?.let { LinkTextHelper.loadFlag(it.iconOne, info.country ?: "US", true) }
            }
            owner.eventChannel.emit(ConnectionStatus.QuerySuccess)
        } else {
            owner.eventChannel.emit(ConnectionStatus.QueryFailed)
        }
    }
}
