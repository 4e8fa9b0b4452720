package loaders

/** The registry of loader factories a factory may build other loaders from. */
open class LoaderRegistry
