/*
 * Acts as a one-argument callback whose behaviour the variant field picks. With variant 0 it runs
 * target as SQL on the given connection, binds fixed and per-id values, steps once and returns
 * Unit. With any other variant it tests a u_2 item against target and cutoff, and it may append
 * that item's a to ids.
 */
package app.db2

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.velvovik.internal.services.u_2
import com.velvovik.mediation.core.a_2

class ActionFunction(
    private val target: Any?,
    private val cutoff: Long,
    private val ids: List<Any?>,
    private val variant: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (variant) {
            0 -> {
                val connection: SQLiteConnection = p1 as SQLiteConnection
                val _stmt: SQLiteStatement = connection.prepare(target as String)
                try {
                    // Binds 0, then the cutoff, then one argument per id in order.
                    var _argIndex: Int = 1
                    _stmt.bindLong(_argIndex, 0L)
                    _argIndex = 2
                    _stmt.bindLong(_argIndex, cutoff)
                    _argIndex = 3
                    val _iterator: Iterator<*> = ids.iterator()
                    while (_iterator.hasNext()) {
                        // Every id must be a Number. For ids [5, 7], the values 0, cutoff, 5 and 7
                        // go to slots 1 to 4, so the SQL needs exactly ids.size + 2 placeholders.
                        val _item: Long = (_iterator.next() as Number).toLong()
                        _stmt.bindLong(_argIndex, _item)
                        _argIndex++
                    }
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
            }

            else -> {
                val preference: u_2 = p1 as u_2
                val ad = preference.a
                val current = target as a_2
                return if (ad === current) {
                    true
                } else {
                    // The result is false only when all three conditions hold, and a b equal to
                    // cutoff still passes. Any other item is added to ids, which must be an
                    // ArrayList at runtime.
                    val valid = ad.listener != null && preference.b >= cutoff
                                && !ad.isExpired
                    if (valid) {
                        false
                    } else {
                        (ids as ArrayList<Any?>).add(ad)
                        true
                    }
                }
            }
        }
        return Unit
    }
}
