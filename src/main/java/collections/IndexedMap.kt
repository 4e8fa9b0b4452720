package collections

/** A small array-backed map. */
typealias IndexedMap<K, V> = androidx.collection.SimpleArrayMap<K, V>
