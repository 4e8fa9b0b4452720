package v3

/** Hands out the value it provides. */
interface a_2 {
    fun h(): Any
}
