package selection

/**
 * The rules a player picks its tracks by: the tracks chosen by hand for a track type (overrides,
 * track type to the chosen tracks' indices), the track types turned off, and the text selection
 * flags that count for nothing when a text track is picked. Made by [TrackSelectionSettingsBuilder].
 */
class TrackSelectionSettings(builder: TrackSelectionSettingsBuilder) {
    @JvmField
    val overrides: Map<Int, List<Int>> = HashMap(builder.overrides)

    @JvmField
    val disabledTrackTypes: Set<Int> = HashSet(builder.disabledTrackTypes)

    @JvmField
    val ignoredTextSelectionFlags: Int = builder.ignoredTextSelectionFlags
}
