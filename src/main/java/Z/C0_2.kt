package Z

import android.view.Window

/** A window's insets controller for API 35 and above, with the soft-keyboard controller of its view. */
class C0_2(@JvmField val window: Window, @JvmField val keyboard: Ub.h_2)
