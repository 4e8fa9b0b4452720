package app.work

/** The registry a [LoaderFactory] builds from: it hands out the loader for a model/data pair. */
interface OutboundValidator {
    fun <M, D> build(modelClass: Class<M>, dataClass: Class<D>): ValueLoader<M, D>
}
