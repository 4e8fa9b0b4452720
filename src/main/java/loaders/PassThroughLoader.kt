package loaders

/** A model source that hands the model on as its own data, built by [factory]. */
class PassThroughLoader(@JvmField val factory: LoaderFactory) : ModelSource
