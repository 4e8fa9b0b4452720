package e3

/** Builds a model loader, with [variant] giving the registry it may draw on. */
interface t_2 {
    fun r(variant: y_2): s_2
}
