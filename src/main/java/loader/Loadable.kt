package loader

/** A load a loader runs; only named by its callbacks. */
interface Loadable
