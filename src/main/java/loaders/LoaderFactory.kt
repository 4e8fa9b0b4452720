package loaders

/** Builds a model source; [reset] is called when the factory is removed. */
interface LoaderFactory {
    fun build(registry: LoaderRegistry): ModelSource
    fun reset()
}
