package app.work

/** Loads data of type [D] for models of type [M]; built by a [LoaderFactory]. */
interface ValueLoader<M, D>
