// Stand-ins for an ad SDK's template views (the SDK is in no served artifact and not in the build;
// nothing in the program creates one): the views named by their kind, each with the handler of a
// click on it that SwitchingClickListener hands on. Without the SDK a click has nothing to do.
// Called members only.
package com.mbridge.msdk.config.dynamic.baseview

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.GridView
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout

class ComponentButton(context: Context) : Button(context) {
    companion object { @JvmStatic fun a(target: ComponentButton, view: View?) {} }
}

class ComponentFrameLayout(context: Context) : FrameLayout(context) {
    companion object { @JvmStatic fun a(target: ComponentFrameLayout, view: View?) {} }
}

class ComponentGridView(context: Context) : GridView(context) {
    companion object { @JvmStatic fun a(target: ComponentGridView, view: View?) {} }
}

class ComponentHorizontalScrollView(context: Context) : HorizontalScrollView(context) {
    companion object { @JvmStatic fun a(target: ComponentHorizontalScrollView, view: View?) {} }
}

class ComponentImageView(context: Context) : ImageView(context) {
    companion object { @JvmStatic fun a(target: ComponentImageView, view: View?) {} }
}

class ComponentInduceClickView(context: Context) : View(context) {
    companion object { @JvmStatic fun a(target: ComponentInduceClickView, view: View?) {} }
}

class ComponentLinearLayout(context: Context) : LinearLayout(context) {
    companion object { @JvmStatic fun a(target: ComponentLinearLayout, view: View?) {} }
}
