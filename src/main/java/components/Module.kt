package components

/** A module of a component graph; only named by the graph. */
interface Module
