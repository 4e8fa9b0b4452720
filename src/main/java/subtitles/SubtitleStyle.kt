package subtitles

/**
 * A subtitle style: named attributes (colour, font, size…). Inheriting from another style takes
 * each attribute this one does not set.
 */
class SubtitleStyle {
    private val attributes = HashMap<String, Any>()

    fun inherit(other: SubtitleStyle?): SubtitleStyle {
        other?.attributes?.forEach { (name, value) -> attributes.putIfAbsent(name, value) }
        return this
    }
}
