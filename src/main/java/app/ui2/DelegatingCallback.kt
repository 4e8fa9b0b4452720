/*
 * Adapts one target object to many listener and callback interfaces, so a single instance can
 * serve as a window insets listener, an activity result callback, a tab configuration strategy and
 * several single-method callbacks. Each interface method casts `target` to the class its call site
 * expects and either calls into it or passes it to a static helper. A mismatched target fails with
 * a ClassCastException only when that method is called, not at construction. So whoever builds an
 * instance must pair each `type` with a target of the class its branch casts to.
 */
package app.ui2

import android.graphics.drawable.Drawable
import android.location.LocationManager
import android.view.Display
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.pack.deeply.words.R
import com.pack.deeply.words.pages.activity.PremiumFor4kActivity
import com.pack.deeply.words.pages.activity.PremiumSimpleActivity
import com.pack.deeply.words.pages.activity.SendEmailCodeActivity
import com.pack.deeply.words.pages.activity.ServerActivity
import com.pack.deeply.words.pages.activity.SpecialFeaturesActivity
import io.appmetrica.analytics.coreapi.internal.backport.FunctionWithThrowable
import yads.ao0
import yads.`as`
import yads.bd2
import yads.bm3
import yads.ch3
import yads.cw0
import yads.dg1
import yads.i83
import yads.ig0
import yads.jl1
import yads.km
import yads.kn1
import yads.kz
import yads.nf2
import yads.ng1
import yads.nx0
import yads.pq2
import yads.q20
import yads.qp
import yads.sk3
import yads.ta0
import yads.ti3
import yads.tx0
import yads.ut1
import yads.uu0
import yads.uw2
import yads.v31
import yads.wl1
import yads.wt2
import yads.xl1
import yads.xn0
import yads.xw1
import yads.xy0
import yads.yi3
import yads.yk2
import yads.zk2

// One callback class for many call sites; [type] selects the behaviour where an interface is shared.
class DelegatingCallback(
    val target: Any,
    val type: Int
) : OnApplyWindowInsetsListener, ActivityResultCallback<ActivityResult>,
    TabLayoutMediator.TabConfigurationStrategy, FunctionWithThrowable<Any, Any?>,
    com.dravivan.sdk.video.exo.decoder.j_2, ng1, bd2, wt2,
    zk2, bm3, pq2, ta0, qp, xy0, v31, kz,
    wl1, ti3,
    `as`, V4.f_2 {
    /**
     * Forwards both the target and the argument, each cast to its expected class, and returns the
     * helper's Int unchanged.
     */
    override fun a(value: Any?): Int {
        return xl1.a(target as nx0, value as jl1)
    }
    /**
     * Only type 5 takes the location branch; every other type, including unknown ones, casts the
     * target to `tx0`.
     */
    override fun apply(input: Any): Any? {
        return when (type) {
            5 -> io.appmetrica.analytics.location.impl.u_2.a(target as io.appmetrica.analytics.location.impl.u_2, input as LocationManager)
            else -> (target as tx0).a(input as i83)
        }
    }
    
    /**
     * This is not an interface override, so it runs only when a caller invokes it directly.
     */
    fun onDisplayChanged(display: Display?) {
        (target as yi3).a(display)
    }
    
    /**
     * Inflates a fresh custom view for every tab without attaching it to a parent, then labels it
     * from the activity's `tabTitles`. A `position` past the end of that list throws.
     */
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val activity = target as ServerActivity
        val view = LayoutInflater.from(activity).inflate(R.layout.item_tab_server, null as ViewGroup?, false) as AppCompatTextView
        tab.customView = view
        view.text = activity.tabTitles[position]
        // Only the first tab gets the selected styling here, so it starts out highlighted.
        if (position == 0) {
            activity.styleTab(tab, true)
        }
    }
    
    override fun e() {
        uw2.a(target as km)
    }
    
    /**
     * Types 7 and 19–28 each have their own branch. Any other type falls through to the last
     * branch, which requires a `a4.q_2` target and an `ad.d0_2` argument.
     */
    override fun invoke(arg: Any?) {
        return when (type) {
            7 -> ao0.a(target as kn1, arg as nf2)
            19 -> (target as xn0).a(arg as nf2)
            20 -> xn0.a(target as ut1, arg as nf2)
            21 -> xn0.a(target as ig0, arg as nf2)
            22 -> xn0.a(target as q20, arg as nf2)
            23 -> xn0.a(target as sk3, arg as nf2)
            27 -> (arg as ad.d0_2).onMediaMetadataChanged(target as ad.N_2)
            28 -> (arg as ad.d0_2).onCues(target as H4.c_2)
            else -> (arg as ad.d0_2).onMediaMetadataChanged((target as a4.q_2).b.L)
        }
    }
    
    /**
     * The `when` has only an `else` branch, so every type is treated as the email-code screen.
     */
    override fun onActivityResult(result: ActivityResult) {
        when (type) {
            else -> {
                val activity = target as SendEmailCodeActivity
                // Only result code 1007 counts. Even then nothing is sent while the activity's
                // code is empty, and every other result is ignored.
                if (result.resultCode == 1007) {
                    if (activity.code.length != 0) {
                        activity.sendVerificationCode(1, activity.email, activity.code)
                    }
                    return
                }
                return
            }
        }
    }
    
    override fun onApplyWindowInsets(
        view: View,
        windowInsets: WindowInsetsCompat
    ): WindowInsetsCompat {
        // All branches set the status bar height as the back button's top margin and the navigation
        // bar height as the view's bottom padding. Type 0 also zeroes left, top and right padding;
        // the other types keep them.
        return when (type) {
            0 -> {
                val statusBarInsets = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars())
                val navigationBarInsets = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars())
                val binding = (target as PremiumFor4kActivity).binding
                // With a null binding the margin step is skipped, but the bottom padding below is
                // still applied.
                binding?.apply {
                    val params = premiumBack.layoutParams as ViewGroup.MarginLayoutParams
                    params.setMargins(0, statusBarInsets.top, 0, 0)
                    premiumBack.layoutParams = params
                }
                view.setPadding(0, 0, 0, navigationBarInsets.bottom)
                // Returning the insets unconsumed lets child views still receive them.
                windowInsets
            }
            1 -> {
                val statusBarInsets = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars())
                val navigationBarInsets = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars())
                val binding = (target as PremiumSimpleActivity).binding
                binding?.apply {
                    val params = back.layoutParams as ViewGroup.MarginLayoutParams
                    params.setMargins(0, statusBarInsets.top, 0, 0)
                    back.layoutParams = params
                }
                view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, navigationBarInsets.bottom)
                windowInsets
            }
            else -> {
                val statusBarInsets = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars())
                val navigationBarInsets = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars())
                val binding = (target as SpecialFeaturesActivity).binding
                binding?.apply {
                    val params = imageView.layoutParams as ViewGroup.MarginLayoutParams
                    params.setMargins(0, statusBarInsets.top, 0, 0)
                    imageView.layoutParams = params
                }
                view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, navigationBarInsets.bottom)
                windowInsets
            }
        }
    }
    
    /**
     * Passes the Long straight to the target and returns its result.
     */
    override fun a(value: Long): Long {
        return (target as cw0).a(value)
    }
    /**
     * Type 9 reads the string from a `dg1` target; all other types read it from an `xw1` target.
     */
    override fun a_6(): String {
        return when (type) {
            9 -> dg1.b(target as dg1)
            else -> xw1.a(target as xw1)
        }
    }
    override fun a() {
        ch3.a(target as ch3)
    }
    override fun a(first: Long, second: Long, third: Long) {
        (target as yk2).a(first, second, third)
    }
    /**
     * A null drawable is passed through unchanged.
     */
    override fun a(drawable: Drawable?) {
        uu0.a(target as uu0, drawable)
    }
    override fun a(cue: com.dravivan.sdk.video.exo.text.o_2) {
        (target as com.dravivan.sdk.video.exo.text.cea.j_2).a(cue as com.dravivan.sdk.video.exo.text.cea.i_2)
    }
}
