package playback

import app.feature.FeatureFlagSet
import engine.PlayerEngine

/** Base of a media player: a command (by id) may be run while it is among [availableCommands]. */
abstract class BasePlayerApi : PlayerEngine {
    abstract val availableCommands: FeatureFlagSet

    fun isCommandAvailable(command: Int): Boolean = availableCommands.isAvailable(command)
}
