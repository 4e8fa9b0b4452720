package ads

import callbacks.ManagerListener

/** The app's listener of the mediation manager's init: ads may load once it finished. */
internal class CasInitListener : ManagerListener {

    override fun onInitialized(error: String?) {
        AdDisplayManager.adLoader.complete(Unit)
        if (error == null) AdDisplayManager.preload(*AdDisplayManager.allPlaces)
    }
}
