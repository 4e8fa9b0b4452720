package Z

/** A target of differential-motion flings: its scroll factor, a scroll by distance, a stop. */
interface i_2 {
    fun u(): Float
    fun m(vScroll: Float): Boolean
    fun v()
}
