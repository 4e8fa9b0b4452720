package loaders

/** A model source over a [FactoryStore]; [kind] tells which data it loads. */
class StoreLoader(@JvmField val store: FactoryStore, @JvmField val kind: Int) : ModelSource
