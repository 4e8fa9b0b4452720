package Ub

import android.view.View

/**
 * One held value picked by its constructor: a kind (16: the reference an open helper keeps to its
 * wrapped database, empty until the database opens), or the view whose soft keyboard a window's
 * insets controller shows and hides.
 */
class h_2 {
    @JvmField
    val kind: Int

    @JvmField
    var value: Any?

    constructor(kind: Int) {
        this.kind = kind
        value = null
    }

    constructor(view: View) {
        kind = 0
        value = view
    }
}
