/*
 * Sets up Firebase Remote Config at application start. It stores the instance on the application,
 * applies settings built by the init action, loads in-app defaults from an XML resource, then
 * fetches and activates remote values. The defaults are applied before the fetch so keys resolve
 * to them until activation. Completion, whether it succeeds or fails, is passed to
 * RemoteConfigCompleteListener together with the application.
 */
package app.bootstrap

import android.content.res.Resources
import com.pack.deeply.words.app.SoApplication
import java.io.IOException
import java.util.HashMap
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import app.resources.XmlRes
import app.servers.RemoteConfigCompleteListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

class RemoteConfigSetup(val application: SoApplication) {
    fun run() {
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        application.remoteConfig = remoteConfig

        // Settings are filled in by the init action, then applied on the config's executor.
        val settingsInit = DispatchLambda(1)
        val settingsBuilder = FirebaseRemoteConfigSettings.Builder()
        settingsInit.invoke(settingsBuilder)
        val settings = settingsBuilder.build()
        val config = application.remoteConfig
        config.setConfigSettingsAsync(settings)

        // Read <entry><key/><value/></entry> pairs from the XML defaults resource.
        val defaultsConfig = application.remoteConfig
        val defaultsResId = XmlRes.remote_config_defaults
        val context = application
        val defaults = HashMap<String, String>()
        try {
            val resources: Resources? = context.resources
            if (resources != null) {
                val parser = resources.getXml(defaultsResId)
                try {
                var eventType = parser.eventType
                var tag: String? = null
                var key: String? = null
                var entryValue: String? = null
                // The tag name is remembered at START_TAG and cleared at every END_TAG, so only
                // text directly inside key or value is captured. An entry is stored at its closing
                // tag only if both were seen, so <entry><key>a</key></entry> is dropped. A later
                // entry with the same key replaces the earlier one.
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    if (eventType == XmlPullParser.START_TAG) {
                        tag = parser.name
                    } else if (eventType == XmlPullParser.END_TAG) {
                        if (parser.name == "entry") {
                            if (key != null && entryValue != null) {
                                defaults[key] = entryValue
                            }
                            key = null
                            entryValue = null
                        }
                        tag = null
                    } else if (eventType == XmlPullParser.TEXT && tag != null) {
                        when (tag) {
                            "key" -> key = parser.text
                            "value" -> entryValue = parser.text
                        }
                    }
                    eventType = parser.next()
                }
                } finally {
                    // Closing in finally releases the resource parser even when reading fails
                    // partway.
                    parser.close()
                }
            }
        } catch (e: XmlPullParserException) {
        } catch (e: IOException) {
        }

        // After a parse or read error, the entries read before it are still applied here, possibly
        // none.
        defaultsConfig.setDefaults(defaults)

        application.remoteConfig.fetchAndActivate().addOnCompleteListener(
            RemoteConfigCompleteListener(
                application,
                3,
            )
        )
    }
}
