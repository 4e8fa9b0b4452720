package e3

/** The registry of model-loader factories that a factory may build other loaders from. */
open class y_2
