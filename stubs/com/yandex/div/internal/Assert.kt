// Stand-in for DivKit's internal assertions (com.yandex.div.internal.Assert; DivKit is not in the
// build): a failed assertion throws.
package com.yandex.div.internal

object Assert {
    @JvmStatic
    fun fail(message: String) {
        throw AssertionError(message)
    }
}
