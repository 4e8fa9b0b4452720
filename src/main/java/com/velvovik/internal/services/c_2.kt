package com.velvovik.internal.services

import android.widget.ImageView
import java.lang.ref.WeakReference

/**
 * One image load of the SDK's image loader: [b] is the view the image is for, held weakly so a
 * load never keeps a closed screen alive. The view's tag names the load it waits for.
 */
class c_2(view: ImageView) {
    @JvmField
    val b: WeakReference<ImageView>? = WeakReference(view)
}
