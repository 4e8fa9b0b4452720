package collections

object HostProvider {
    /** Marks a removed value in SparseObjectArray; compared by identity. */
    @JvmField
    val DELETED = Any()
}
