package app.collect

import java.util.Collections

/** Builds lists that can't be changed afterwards. */
object ListFactory {
    @JvmStatic
    fun builder(): Builder = Builder()

    /** Collects items in the order added; [build] hands back an unmodifiable copy. */
    class Builder {
        private val items = ArrayList<Any?>()

        fun add(item: Any?): Builder {
            items.add(item)
            return this
        }

        fun build(): ImmutableItemList = Collections.unmodifiableList(ArrayList(items))
    }
}
