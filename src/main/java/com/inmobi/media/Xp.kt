package com.inmobi.media

import android.net.VpnService
import app.work.AppContextHolder
import java.util.Locale

/**
 * The initializers that `lazy(Xp(id))` fields use, chosen by [id]. 22: the ISO 3166 two-letter
 * country codes (CountryDetector.validCountryCodes). 27: whether the app holds the VPN permission
 * (TunnelController.vpnAllowed).
 */
class Xp(private val id: Int) : () -> Any {
    override fun invoke(): Any = when (id) {
        22 -> Locale.getISOCountries().toHashSet()
        27 -> VpnService.prepare(AppContextHolder.getContext()) == null
        else -> throw IllegalArgumentException("Xp($id)")
    }
}
