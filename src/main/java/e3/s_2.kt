package e3

/** Turns a model into the data fetchers that load it; only named by its factories. */
interface s_2
