package app.callbacks

/**
 * What a settings dialog acts on: the part of the screen it was opened from ([target]) and which
 * setting it serves ([kind]).
 */
class DecorViewHelper(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
)
