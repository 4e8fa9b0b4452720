// Stand-in for a media player's core under a renamed name (a name in no real artifact): the
// player a surface listener drives, which keeps the surface it is told to draw into. Called
// members only.
package player

import android.view.Surface

class PlayerCore {
    var outputSurface: Surface? = null
        private set

    fun setOutputSurface(surface: Surface?) {
        outputSurface = surface
    }

    companion object {
        /** The state every player shares. */
        @JvmField val sharedState = EventState()
    }
}
