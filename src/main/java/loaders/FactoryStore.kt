package loaders

/** The store of factories a store loader reads; [kind] tells which store it is. */
class FactoryStore(@JvmField val kind: Int)
