package selection

/** Changes a copy of [parameters] (none: no overrides, every type on, no flags ignored). */
class TrackSelectionSettingsBuilder(parameters: TrackSelectionSettings? = null) {
    @JvmField
    val overrides = HashMap(parameters?.overrides ?: emptyMap())

    @JvmField
    val disabledTrackTypes = HashSet(parameters?.disabledTrackTypes ?: emptySet())

    @JvmField
    var ignoredTextSelectionFlags = parameters?.ignoredTextSelectionFlags ?: 0

    /** Drops the hand-chosen tracks of [trackType], so the player picks them itself again. */
    fun clearOverridesOfType(trackType: Int): TrackSelectionSettingsBuilder {
        overrides.remove(trackType)
        return this
    }

    /** Turns [trackType] back on. */
    fun enableTrackType(trackType: Int): TrackSelectionSettingsBuilder {
        disabledTrackTypes.remove(trackType)
        return this
    }
}
