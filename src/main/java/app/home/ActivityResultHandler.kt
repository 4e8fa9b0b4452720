/*
 * Routes an activity result back to the server-list fragment by the handler's type: type 0 opens
 * the premium success screen through the fragment's VPN launcher on result code 1004, and any
 * other type reconnects the fragment's selected server, with its selected servers, on result code
 * 101.
 */
package app.home

import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.pack.deeply.words.pages.activity.PremiumSuccessActivity
import com.pack.deeply.words.pages.bean.Server

class ActivityResultHandler(val frag: ServerListFragment, private val type:Int):ActivityResultCallback<ActivityResult>{

    override fun onActivityResult(result: ActivityResult) {
        when(type){
            0-> {
                if (result.resultCode == 1004) {
                    val intent = Intent(frag.requireActivity(), PremiumSuccessActivity::class.java)
                    frag.vpnLauncher.launch(intent)
                }
            }
            else-> {
                if (result.resultCode == 101 && frag.selectedServer != null) {
                    // Reading the property once into a local means the null check and the connect
                    // call see the same server.
                    val selectedServer: Server? = frag.selectedServer
                    selectedServer?.let {
                        frag.connectServer(
                            it,
                            frag.selectedServers
                        )
                    }
                }
            }
        }
    }
}
