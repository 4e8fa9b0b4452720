package com.inmobi.media

import android.net.VpnService
import app.work.AppContextHolder
import java.util.Locale

/**
 * The initializers that `lazy(Xp(id))` fields use, chosen by [id]. 22: the ISO 3166 two-letter
 * country codes (CountryDetector.validCountryCodes). 27: whether the app holds the VPN permission
 * (TunnelController.vpnAllowed, asked at each check, since consent may come later). 23: the free
 * tier's disconnect interval and the wait between ad checks before the disconnect, in ms
 * (DisconnectNotifier; the home screen's example: 60,000).
 * 24: the disconnect countdown's tick, in ms (DisconnectNotifier.statusLazy; its example: 1000).
 */
class Xp(private val id: Int) : () -> Any {
    override fun invoke(): Any = when (id) {
        22 -> Locale.getISOCountries().toHashSet()
        23 -> 60_000L
        24 -> 1_000L
        27 -> VpnService.prepare(AppContextHolder.getContext()) == null
        else -> throw IllegalArgumentException("Xp($id)")
    }
}
