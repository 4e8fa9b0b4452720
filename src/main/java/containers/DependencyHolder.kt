package containers

/** The providers, modules and content info a component graph is built from. */
class DependencyHolder(
    @JvmField val firstProvider: Any?,
    @JvmField val secondProvider: Any?,
    @JvmField val thirdProvider: Any?,
    @JvmField val fourthProvider: Any?,
    @JvmField val firstModule: Any?,
    @JvmField val secondModule: Any?,
    @JvmField val contentInfo: Any?,
)
