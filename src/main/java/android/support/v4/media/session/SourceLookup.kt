package android.support.v4.media.session

import com.velvovik.internal.mediation.MediationConstants

/** Finds the mediation's ad network sources by id or by name. */
object SourceLookup {

    @JvmStatic
    fun sourceByCode(code: Int): MediationConstants = MediationConstants.forSourceId(code)

    /** A registered source with this network name, or null. */
    @JvmStatic
    fun sourceByName(name: String): MediationConstants? = synchronized(MediationConstants.lock) {
        MediationConstants.registered.firstOrNull { it?.name == name }
    }
}
