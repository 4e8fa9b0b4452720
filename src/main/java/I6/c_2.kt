package I6

import android.view.ContentInfo

/** The platform's content info [a], wrapped. */
class c_2(@JvmField val a: ContentInfo)
