package start

import android.provider.Settings
import app.async.AppPrefs
import app.locale.DomainRegistry
import app.network.RemoteConfigUtils
import backend.StandInBackend
import org.robolectric.RuntimeEnvironment

/** Points the app at [backend] as a device of a known id that holds no token yet. */
fun pointTheAppAt(backend: StandInBackend) {
    System.setProperty("backend.url", backend.url)
    Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718")
    RemoteConfigUtils.setCurrentDomain(DomainRegistry.primaryBases.first().url)
    AppPrefs.setUserToken("")
}
