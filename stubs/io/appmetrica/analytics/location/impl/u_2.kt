// Stand-in for an analytics SDK's location-module internal (a name in no served artifact): reads
// the last known location of one provider from the LocationManager it is given. Called members
// only.
package io.appmetrica.analytics.location.impl

import android.location.Location
import android.location.LocationManager

class u_2(private val provider: String) {
    companion object {
        @JvmStatic
        fun a(target: u_2, manager: LocationManager): Location? = manager.getLastKnownLocation(target.provider)
    }
}
