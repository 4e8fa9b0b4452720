package app.work

/** Builds a [ValueLoader], taking any loaders it wraps from [factory]. */
interface LoaderFactory {
    fun buildModelLoader(factory: OutboundValidator): ValueLoader<*, *>
}
