/*
 * On construction, checks that the Firebase app is not deleted. Then, only when its application
 * context is an Application, it registers SessionsActivityLifecycleCallbacks and starts
 * MetadataProcessor on the background dispatcher.
 */
package app.session

import android.app.Application
import app.core.FirebaseApp
import app.settings.SessionSettings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class SessionInitializer(
    val firebaseApp: FirebaseApp,
    val settings: SessionSettings,
    backgroundDispatcher: CoroutineContext,
    lifecycleServiceBinder: LifecycleBinder,
) {

    init {
        firebaseApp.checkNotDeleted()
        val appContext = firebaseApp.context.applicationContext
        if (appContext is Application) {
            appContext.registerActivityLifecycleCallbacks(SessionsActivityLifecycleCallbacks)

            // MetadataProcessor is built in a new scope on backgroundDispatcher; the launched Job
            // is not kept.
            CoroutineScope(backgroundDispatcher).launch {
                MetadataProcessor(this@SessionInitializer, backgroundDispatcher, lifecycleServiceBinder)
            }
        } else {
            // Not an Application context: no callbacks are registered.
            appContext.javaClass.toString()
        }
    }
}
