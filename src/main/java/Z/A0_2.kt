package Z

import android.view.Window

/** A window's insets controller for API 26 to 29, with the soft-keyboard controller of its view. */
class A0_2(@JvmField val window: Window, @JvmField val keyboard: Ub.h_2)
