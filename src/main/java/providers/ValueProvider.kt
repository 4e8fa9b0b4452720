package providers

/** Provides one value of a component graph; only named by the graph. */
interface ValueProvider
