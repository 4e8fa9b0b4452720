// Stand-in for a media player's video surface holder under a renamed name (a name in no real
// artifact): the surface texture and surface the players draw into, and the listeners whose
// players are moved to a new surface. Called members only.
package dispatch

import android.graphics.SurfaceTexture
import android.view.Surface
import java.util.concurrent.CopyOnWriteArrayList

class SurfaceTextureOwner {
    @JvmField var surfaceTexture: SurfaceTexture? = null
    @JvmField var surface: Surface? = null
    @JvmField val listeners: CopyOnWriteArrayList<*> = CopyOnWriteArrayList<Any>()
}
