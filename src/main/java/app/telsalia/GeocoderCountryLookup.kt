package app.telsalia

import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.location.Location
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.Tasks
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Returns null when there is no Geocoder, no last location within 800 ms, or no address.
 */
suspend fun geocoderCountryLookup(context: Context): String? {
    if (!Geocoder.isPresent()) return null
    val fusedClient = LocationServices.getFusedLocationProviderClient(context)

    // 1. Use runCatching to handle Task exceptions/timeouts safely
    val location: Location? = runCatching {
        // Tasks.await blocks the thread and throws on the main thread, so callers must run this
        // off it.
        val task = fusedClient.lastLocation
        // Block for 800ms inside IO dispatcher
        Tasks.await(task, 800, TimeUnit.MILLISECONDS)
    }.getOrNull()

    // A null last location is common when the device has no recent fix.
    if (location == null) return null

    // 2. Perform reverse geocoding with Geocoder
    return runCatching {
        val geocoder = Geocoder(context, Locale.getDefault())
        // getFromLocation is synchronous and blocks, so we run it here in IO
        val addresses: List<Address?>? = geocoder.getFromLocation(location.latitude, location.longitude, 1)
        addresses?.firstOrNull()?.countryCode // returns null if list or element is null
    }.getOrNull()
}
