/*
 * Shows a list of protocol choices and hands the picked one back to the caller. initObservers
 * builds the ProtocolOptionItem rows and gives them to ProtocolOptionAdapter together with the
 * stored protocol and HTTP domain; the adapter's two listeners handle picking a row and typing a
 * domain. handleBack, the back image and the callback given to c_2.q each call returnSelectedType
 * and then finish, so the caller gets the adapter's selected row. The protocol, domain and
 * port_switch values read when the activity is created are compared again in onDestroy to decide
 * whether a ConnectEvent is posted.
 */
package com.pack.deeply.words.pages.activity

import android.content.Intent
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.support.v4.media.session.b_2
import android.view.MotionEvent
import android.widget.EditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.async.AppPrefs
import app.binding.ImageRecyclerBinding
import app.message.AutoPortEvent
import app.message.ConnectEvent
import app.premium2.ProtocolOptionAdapter
import app.ui2.EventBundleLambda
import app.ui2.ProtocolOptionCallback
import app.probe.ServiceStatus
import app.resources.LayoutRes
import app.resources.StringResourceIds
import app.resources.ViewIds
import androidx.core.view.SoftwareKeyboardControllerCompat as DecorViewHelper
import org.greenrobot.eventbus.EventBus
import app.telsalia.RegionChecks
import com.bumptech.glide.c_2
import com.bumptech.glide.e_2
import com.pack.deeply.words.base.BaseActivity
import com.pack.deeply.words.pages.bean.ProtocolOptionItem
import androidx.core.view.ViewCompat as ViewCompatHelper
import view.tree.WindowControllerApi26
import view.tree.WindowControllerApi30
import view.tree.WindowControllerApi35
import view.tree.WindowControllerLegacy

class ProtocolOptionActivity : BaseActivity<ImageRecyclerBinding>() {
    lateinit var adapter: ProtocolOptionAdapter

    /**
     * These three values are read once, when the activity object is created. onDestroy compares
     * them with the current values and posts a ConnectEvent only when at least one of them
     * differs.
     */
    private val initialType = AppPrefs.getProtocolSwitch230()
    private val initialHttpDomain = AppPrefs.getHttpDomain()
    /**
     * This read uses the same key and the same "Auto" argument as the read in onDestroy, so the
     * two values can be compared.
     */
    private val initialPortSwitch = e_2.i().e("port_switch", "Auto")

    /**
     * Reporting before closing means the caller gets a result even if the user never taps a row.
     */
    override fun handleBack() {
        returnSelectedType()
        finish()
    }

    /**
     * On a touch-down outside the focused EditText, this clears the field's focus, hides the
     * keyboard and moves focus to the root view. The event is still passed to super in every case,
     * so normal dispatch goes on.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val view = currentFocus
            if (view is EditText) {
                val outRect = Rect()
                view.getGlobalVisibleRect(outRect)
                // Raw coordinates are screen-relative, the same as getGlobalVisibleRect. For
                // example, a tap at rawY 900 is outside a field that spans 300..420, so the field
                // loses focus.
                if (!outRect.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
                    view.clearFocus()

                    // hide keyboard (8 is the IME inset type)
                    val keyboard = DecorViewHelper(window.decorView)
                    val sdk = Build.VERSION.SDK_INT
                    // The controller is chosen by API level, newest first. For example, SDK 34
                    // gets the Api30 controller, SDK 29 the Api26 one and SDK 25 the Legacy one.
                    val controller = if (sdk >= 35) {
                        WindowControllerApi35(window, keyboard)
                    } else if (sdk >= 30) {
                        WindowControllerApi30(window, keyboard)
                    } else if (sdk >= 26) {
                        WindowControllerApi26(window, keyboard)
                    } else {
                        WindowControllerLegacy(window, keyboard)
                    }
                    controller.hide(8)

                    // move focus to the root view
                    binding?.root?.apply {
                        // The root must be focusable in touch mode. Otherwise requestFocus on it
                        // has no effect.
                        if (!isFocusableInTouchMode) {
                            isFocusableInTouchMode = true
                        }
                        requestFocus()
                    }
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Inflates the layout and checks each required view in turn. id always holds the last ID
     * looked up, so the exception names the first view that is missing. The title view is checked
     * but not kept in the binding.
     */
    override fun createBinding(): ImageRecyclerBinding {
        val view = layoutInflater.inflate(LayoutRes.activity_protocol_option, null, false)
        var id = ViewIds.back
        val back = b_2.m<AppCompatImageView>(id, view)
        if (back != null) {
            val layout = view as ConstraintLayout
            id = ViewIds.recycler
            val recycler = b_2.m<RecyclerView>(id, view)
            if (recycler != null) {
                id = ViewIds.title
                if (b_2.m<AppCompatTextView>(id, view) != null) {
                    return ImageRecyclerBinding(layout, back, recycler)
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Rows are added in a fixed order. Each row's type string is what returnSelectedType sends
     * back and what onDestroy compares against.
     */
    override fun initObservers() {
        val list = arrayListOf<ProtocolOptionItem>()
        list.add(
            ProtocolOptionItem(
                "Auto",
                getString(StringResourceIds.auto_choose_the_most)
            )
        )
        // The "Lightling" row is left out when RegionChecks.isChinaRegion() is true, so a given row
        // position maps to a different type depending on region.
        if (!RegionChecks.isChinaRegion()) {
            list.add(
                ProtocolOptionItem(
                    "Lightling",
                    getString(StringResourceIds.fast_and_secure_with_advanced)
                )
            )
        }
        list.add(
            ProtocolOptionItem(
                "HTTPS", getString(StringResourceIds.encrypted_over_standard_https)
            )
        )
        list.add(
            ProtocolOptionItem(
                "WebSocket",
                getString(StringResourceIds.encapsulates_traffic_in_websocket)
            )
        )
        list.add(
            ProtocolOptionItem(
                "gRPC",
                getString(StringResourceIds.modern_efficient_and_secure_protocol)
            )
        )
        list.add(
            ProtocolOptionItem(
                "HTTP Upgrade",
                getString(StringResourceIds.encapsulates_traffic_inside)
            )
        )
        // Only the HTTP row passes a third argument, an empty string.
        list.add(
            ProtocolOptionItem(
                "HTTP",
                getString(StringResourceIds.for_special_occasions_only),
                ""
            ))
        binding?.recyclerView?.layoutManager = LinearLayoutManager(this)
        binding?.recyclerView?.itemAnimator = null
        // The adapter starts from the protocol and domain read fresh from AppPrefs here, not from
        // the values stored when the activity was created.
        val optionAdapter = ProtocolOptionAdapter(this, list, AppPrefs.getProtocolSwitch230(), AppPrefs.getHttpDomain())
        // A picked row is stored as protocol_switch_230, a typed HTTP domain as http_domain.
        optionAdapter.selectionListener = ProtocolOptionCallback(this, 0)
        optionAdapter.domainChangeListener = EventBundleLambda(14)
        adapter = optionAdapter
        binding?.recyclerView?.adapter = optionAdapter
        // c_2.q gets the same report-then-finish action as handleBack and the back image.
        c_2.q(this) { returnSelectedType(); finish() }
        // This replaces the RecyclerView's default inset handling with a listener that returns the
        // insets unchanged.
        binding?.recyclerView?.let { recyclerView ->
            ViewCompatHelper.setOnApplyWindowInsetsListener(recyclerView) { _, insets ->
                insets
            }
        }
    }

    override fun initState(savedInstanceState: Bundle?) {
        binding?.imageView?.setOnClickListener { returnSelectedType(); finish() }
    }

    /**
     * Sends the selected protocol type back to the caller.
     */
    fun returnSelectedType() {
        // Takes the type of the adapter's selected row. If selectedPosition is outside the list,
        // for example -1 or past the last row, it falls back to the stored protocol_switch_230.
        // http_domain is read at call time, so a domain saved by the adapter's listener is
        // included.
        val selectedType = adapter.items.getOrNull(adapter.selectedPosition)?.type
            ?: AppPrefs.getProtocolSwitch230()
        setResult(103, Intent().apply {
            putExtra("selected_type", selectedType)
            putExtra("http_domain", AppPrefs.getHttpDomain())
        })
        finish()
    }

    /**
     * The port reset runs before the change check below. A port_switch value altered by the reset
     * therefore counts as a change.
     */
    override fun onDestroy() {
        super.onDestroy()
        // These protocols reset the port choice to automatic.
        if (AppPrefs.getProtocolSwitch230() == "Lightling"
            || AppPrefs.getProtocolSwitch230() == "HTTPS"
            || AppPrefs.getProtocolSwitch230() == "HTTP") {
            e_2.i().i("port_switch", "Auto")
            EventBus.getDefault().post(AutoPortEvent())
        }
        // Returns early when the protocol, domain and port_switch all match the values read at
        // creation. Otherwise a ConnectEvent is posted, but only while ServiceStatus.isStarted()
        // is true.
        if (initialType == AppPrefs.getProtocolSwitch230()
            && initialHttpDomain == AppPrefs.getHttpDomain()
            && initialPortSwitch == e_2.i().e("port_switch", "Auto")) {
            return
        }
        if (ServiceStatus.isStarted()) {
            EventBus.getDefault().post(ConnectEvent())
        }
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
