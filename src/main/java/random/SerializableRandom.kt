/*
 * Forwards its int and long draws to the shared e_2.c instance and keeps no state of its own,
 * while Java serialization writes c_2.b in its place through writeReplace.
 */
package random

import java.io.Serializable
import kotlin.jvm.internal.DefaultConstructorMarker
import random.c_2
import random.e_2

class SerializableRandom(marker: DefaultConstructorMarker?) : e_2(0), Serializable {
    private fun writeReplace(): Any = c_2.b

    override fun a(n: Int): Int = e_2.c.a(n)

    override fun d(): Int = e_2.c.d()

    override fun e(n: Int): Int = e_2.c.e(n)

    override fun f(start: Int, end: Int): Int = e_2.c.f(start, end)

    override fun g(): Long = e_2.c.g()

    override fun h(start: Long, end: Long): Long {
        throw NullPointerException()
    }
}
