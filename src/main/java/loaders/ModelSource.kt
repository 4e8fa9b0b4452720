package loaders

/** Loads the data of a model; only named by the factories that build it. */
interface ModelSource
