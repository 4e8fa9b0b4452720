package app.telsalia

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Runs the geocoder lookup on the IO dispatcher
suspend fun countryLookupJob(context: Context): String? {
    // Both Tasks.await and getFromLocation block, so this moves them onto IO threads.
    return withContext(Dispatchers.IO) {
        geocoderCountryLookup(context)
    }
}
