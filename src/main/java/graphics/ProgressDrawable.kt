package graphics

import android.graphics.drawable.Drawable

/** A drawable that advances its own frames: update(schedule) moves it on, then it is redrawn. */
abstract class ProgressDrawable : Drawable() {
    abstract fun update(schedule: Boolean)
}
