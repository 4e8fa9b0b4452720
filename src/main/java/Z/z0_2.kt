package Z

import android.view.Window

/** A window's insets controller for below API 26, with the soft-keyboard controller of its view. */
class z0_2(@JvmField val window: Window, @JvmField val keyboard: Ub.h_2)
