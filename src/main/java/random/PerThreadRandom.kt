/*
 * Gives each thread its own java.util.Random, created on that thread's first get, so i() never
 * hands one instance to two threads.
 */
package random

import random.a_2

class PerThreadRandom : a_2(0) {
    @JvmField
    val perThreadRandom = RandomThreadLocal(0)

    override fun i(): java.util.Random = perThreadRandom.get()

    class RandomThreadLocal() : ThreadLocal<java.util.Random>() {
        override fun initialValue(): java.util.Random? {
            return java.util.Random()
        }

        constructor(marker: Int) : this()
    }
}
