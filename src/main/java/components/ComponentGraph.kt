package components

import contentcompat.BaseContentInfo
import providers.ValueProvider

/** A component graph: its four providers, two modules and content info. */
class ComponentGraph(
    @JvmField val firstProvider: ValueProvider,
    @JvmField val secondProvider: ValueProvider,
    @JvmField val thirdProvider: ValueProvider,
    @JvmField val fourthProvider: ValueProvider,
    @JvmField val firstModule: Module,
    @JvmField val secondModule: Module,
    @JvmField val contentInfo: BaseContentInfo,
) {
    companion object {
        /** The graph's shared marker, set up with the class. */
        @JvmField
        val DEFAULT = Any()
    }
}
