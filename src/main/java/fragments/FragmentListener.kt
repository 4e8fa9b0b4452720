package fragments

/** Listens to a fragment; its callers call nothing on it. */
interface FragmentListener
