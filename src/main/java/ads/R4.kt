package ads

import builders.ManagerBuilder

/** Makes the mediation's set-up objects; kind 5 is a manager builder. */
object R4 {

    @JvmStatic
    fun k(kind: Int): ManagerBuilder {
        if (kind != 5) throw IllegalArgumentException("kind $kind")
        return ManagerBuilder()
    }
}
