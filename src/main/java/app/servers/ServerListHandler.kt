/*
 * Routes one of two callbacks through a single three-argument function chosen by kind. Kind 0
 * unlocks the owner mutex when a waiter is cancelled. Any other kind handles a server pick: it
 * records the premium flag and the selection on the owner fragment, then connects. For a non-free
 * server whose stored expiry has passed, it launches the premium screen instead, using the holder
 * as context.
 */
package app.servers

import app.async.AppPrefs
import app.async.ServerState
import app.premium.PremiumUtils
import android.content.Context
import app.home.ServerListFragment
import com.bumptech.glide.e_2
import com.pack.deeply.words.pages.bean.Server
import prefs.PrefsReader
import kotlin.coroutines.CoroutineContext

class ServerListHandler(
    val kind: Int,
    val owner: Any?,
    val holder: Any?
) : Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = when (kind) {
        0 -> {
            p1 as Throwable?
            p2 as Unit?
            p3 as CoroutineContext?
            // On cancellation: release the lock the cancelled waiter held
            (owner as kotlinx.coroutines.sync.Mutex).unlock()
            Unit
        }
        else -> {
            val server = p1 as Server
            val serverList = p2 as List<Server>
            val isPremiumUser = p3 as Boolean
            ServerState.initialized = isPremiumUser
            (owner as ServerListFragment).selectedServer = server
            owner.selectedServers.run { clear(); addAll(serverList) }
            // Exempts this one video server from the expiry lock, but only while a trial runs.
            val isPornhub4K = server.groupIcon == "video" &&
                    server.country.lowercase().contains("pornhub ultra hd (4k)") &&
                    PremiumUtils.isTrialRunning
            if (!ServerState.isFreeServer(server)) {
                // Current time corrected by the stored offset
                val now = AppPrefs.getNtpOffsetMs() + System.currentTimeMillis()
                // Locked when the stored expiry, 0 if absent, is at or before now; expiry 1000
                // with now 1500 locks.
                val isLocked = PrefsReader.readLong(0L, e_2.i(), "vip_expiration_time") <= now
                if (isLocked && !isPornhub4K) {
                    owner.locationLauncher.launch(AppPrefs.createPremiumIntentByConfig(holder as Context, "serverlist", false))
                } else {
                    owner.connectServer(server, serverList)
                }
            } else {
                owner.connectServer(server, serverList)
            }
            Unit
        }
    }
}
