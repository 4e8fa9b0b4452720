// Stand-in for an internal of material's date picker (a name in no real artifact; the date picker
// itself is material's own): the part a click hands on to. Called members only; nothing in the
// program reaches it.
package com.google.android.material.datepicker

abstract class k {
    abstract fun c()
}
