package Z

import android.view.Window

/** A window's insets controller for API 30 to 34, with the soft-keyboard controller of its view. */
class B0_2(@JvmField val window: Window, @JvmField val keyboard: Ub.h_2)
