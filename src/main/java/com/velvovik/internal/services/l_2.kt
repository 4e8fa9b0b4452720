package com.velvovik.internal.services

import android.app.Application
import android.util.Log
import com.velvovik.internal.consent.ConsentState
import com.velvovik.mediation.ContextService
import common.Logs

/** The ad SDK's services, as a log source, and whether debug output is on; [ServiceRegistry] is the one instance (b). */
open class l_2 {

    /** Attaches the application the services run in (ServiceRegistry.attachApplication). */
    fun B(application: Application?) {
        if (application != null) ServiceRegistry.attachApplication(application)
    }

    companion object {
        @JvmStatic
        val b: l_2
            get() = ServiceRegistry

        /** The consent flow's state. */
        @JvmField
        val d = ConsentState()

        /** The user's privacy choices (ServiceRegistry.privacy). */
        @JvmStatic
        val f: PrivacyService
            get() = ServiceRegistry.privacy

        /** The application and its activities (ServiceRegistry.contextService). */
        @JvmStatic
        val e: ContextService
            get() = ServiceRegistry.contextService

        /** Debug output is on while the "CAS" tag is loggable at DEBUG (adb shell setprop log.tag.CAS DEBUG). */
        @JvmStatic
        fun k(): Boolean = Log.isLoggable(Logs.TAG, Log.DEBUG)

        /** Keeps the start-up options the app was started with for the services. */
        @JvmStatic
        fun A(application: Application?, options: r_2?) {
            CASInitProvider.b = options
        }
    }
}
