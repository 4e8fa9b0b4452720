/*
 * Screen where the user picks one of three DNS modes (auto, local or custom), types a custom
 * server address and picks a transport protocol from a horizontal list. createBinding inflates the
 * layout and checks every required view. initState sets up focus, the warning text and the
 * listeners, and initObservers loads the stored address, DNS mode and transport into the views.
 * The address in ip is written to preferences in onStop, and only when it is a dotted IPv4
 * address. onDestroy compares the mode, address and transport against the values captured when the
 * object was built, and posts a ConnectEvent if any of them differ while the service is started.
 */
package com.pack.deeply.words.pages.activity

import unnamed.BottomDialog
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.support.v4.media.session.b_2
import android.text.SpannableString
import android.view.MotionEvent
import android.view.Window
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.premium2.SelectionAdapter2
import app.binding.ActivityCustomDnsBinding
import com.bumptech.glide.e_2
import com.bumptech.glide.LifecycleHelper
import com.pack.deeply.words.R
import com.pack.deeply.words.base.BaseActivity
import com.pack.deeply.words.pages.adapter.HorizontalStaggeredLayoutManager
import androidx.core.view.SoftwareKeyboardControllerCompat as DecorViewHelper
import org.greenrobot.eventbus.EventBus
import view.tree.WindowControllerApi26
import view.tree.WindowControllerApi30
import view.tree.WindowControllerApi35
import view.tree.WindowControllerLegacy
import app.message.ConnectEvent
import app.probe.ServiceStatus
import app.async.AppPrefs
import app.async.SwitchLambda
import app.review.IconLeadingMarginSpan
import prefs.PrefsHolder
import app.ui2.CombinerFunction
import app.ui2.CustomDnsClickListener
import app.ui2.CustomDnsTextWatcher
import androidx.core.content.ContextCompat
import java.util.regex.Pattern

class CustomDNSActivity : BaseActivity<ActivityCustomDnsBinding>() {
    @JvmField
    var transportAdapter: SelectionAdapter2? = null
    @JvmField
    var dnsChanged: Boolean = false
    @JvmField
    val ipPattern: Pattern =
        Pattern.compile("^((25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\.){3}(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)$")
    @JvmField
    var ip: String? = ""
    /** The address field has had focus at least once; until then a bad address is not told. */
    @JvmField
    var wasFocused: Boolean = false


    @JvmField
    val initialSetting = AppPrefs.getDnsSwitch()
    @JvmField
    val originalDns: String?
    @JvmField
    val initialLocalDns: Int

    /**
     * Takes the stored custom address and transport switch at construction time; these snapshots
     * are what onDestroy compares against.
     */
    init {
        val store = PrefsHolder.instance.value
        originalDns = e_2.i().getString("dns_server_custom", "")
        initialLocalDns = AppPrefs.getTransportSwitch()
    }

    /**
     * Reports result code 102 to the caller before closing.
     */
    override fun handleBack() {
        setResult(102)
        finish()
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Action 0 is ACTION_DOWN, so this runs once per touch. When a text field has focus and
        // the press lands outside its visible bounds, the field loses focus and the keyboard is
        // hidden.
        if (ev.getAction() == 0) {
            val v = this.getCurrentFocus()
            if (v is EditText) {
                val outRect = Rect()
                v.getGlobalVisibleRect(outRect)
                if (!outRect.contains(ev.getRawX().toInt(), ev.getRawY().toInt())) {
                    v.clearFocus()
                    val w: Window = this.getWindow()
                    val decorHelper = DecorViewHelper(this.getWindow().getDecorView())
                    val sdk = Build.VERSION.SDK_INT
                    // Picks the window controller by SDK level: 35 and up, 30 and up, 26 and up,
                    // otherwise the legacy one.
                    val windowController = if (sdk >= 35) {
                        WindowControllerApi35(w, decorHelper)
                    } else if (sdk >= 30) {
                        WindowControllerApi30(w, decorHelper)
                    } else if (sdk >= 26) {
                        WindowControllerApi26(w, decorHelper)
                    } else {
                        WindowControllerLegacy(w, decorHelper)
                    }
                    // 8 is the IME inset type: hides the soft keyboard
                    windowController.hide(8)
                    val b = this.binding
                    if (b != null) {
                        val root = b.root
                        if (root != null) {
                            // In touch mode, requestFocus fails on a view that is not focusable in
                            // touch mode. This setting lets the root take focus away from the
                            // field.
                            if (!root.isFocusableInTouchMode()) {
                                root.setFocusableInTouchMode(true)
                            }
                            root.requestFocus()
                        }
                    }
                }
            }
        }
        // The event is passed on in every case, so the tapped view still receives it after focus
        // is cleared.
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Views are checked one after another, and id is updated before each check. Some views, such
     * as auto_tv, custom_des_tv and title, are only checked for presence and are not passed to the
     * binding.
     */
    override fun createBinding(): ActivityCustomDnsBinding {
        val rootView = this.getLayoutInflater().inflate(R.layout.activity_custom_dns, null, false)
        var id = R.id.auto_dns_cl
        val autoDnsCl = b_2.m(id, rootView) as ConstraintLayout?
        if (autoDnsCl != null) {
            id = R.id.auto_tv
            if ((b_2.m(id, rootView) as AppCompatTextView?) != null) {
                id = R.id.back
                val back = b_2.m(id, rootView) as AppCompatImageView?
                if (back != null) {
                    id = R.id.custom_des_tv
                    if ((b_2.m(id, rootView) as AppCompatTextView?) != null) {
                        id = R.id.custom_dns_cl
                        val customDnsCl = b_2.m(id, rootView) as ConstraintLayout?
                        if (customDnsCl != null) {
                            id = R.id.custom_tv
                            if ((b_2.m(id, rootView) as AppCompatTextView?) != null) {
                                id = R.id.dividing_line_1
                                val dividingLine1 = b_2.m(id, rootView) as FrameLayout?
                                if (dividingLine1 != null) {
                                    id = R.id.dividing_line_2
                                    val dividingLine2 = b_2.m(id, rootView) as FrameLayout?
                                    if (dividingLine2 != null) {
                                        id = R.id.dividing_line_3
                                        val dividingLine3 = b_2.m(id, rootView) as FrameLayout?
                                        if (dividingLine3 != null) {
                                            id = R.id.dividing_line_4
                                            val dividingLine4 = b_2.m(id, rootView) as FrameLayout?
                                            if (dividingLine4 != null) {
                                                id = R.id.ip_edit
                                                val ipEdit = b_2.m(id, rootView) as AppCompatEditText?
                                                if (ipEdit != null) {
                                                    id = R.id.local_dns_cl
                                                    val localDnsCl =
                                                        b_2.m(id, rootView) as ConstraintLayout?
                                                    if (localDnsCl != null) {
                                                        id = R.id.local_tv
                                                        if ((b_2.m(id, rootView) as AppCompatTextView?) != null) {
                                                            id = R.id.radio_auto
                                                            val radioAuto =
                                                                b_2.m(id, rootView) as AppCompatImageView?
                                                            if (radioAuto != null) {
                                                                id = R.id.radio_custom
                                                                val radioCustom =
                                                                    b_2.m(id, rootView) as AppCompatImageView?
                                                                if (radioCustom != null) {
                                                                    id = R.id.radio_local
                                                                    val radioLocal =
                                                                        b_2.m(id, rootView) as AppCompatImageView?
                                                                    if (radioLocal != null) {
                                                                        id = R.id.title
                                                                        if ((b_2.m(id, rootView) as AppCompatTextView?) != null) {
                                                                            id = R.id.transport_hint_tv
                                                                            if ((b_2.m(id, rootView) as AppCompatTextView?) != null) {
                                                                                id = R.id.transport_rv
                                                                                val transportRv =
                                                                                    b_2.m(id, rootView) as RecyclerView?
                                                                                if (transportRv != null) {
                                                                                    id = R.id.warn_cl
                                                                                    if ((b_2.m(id, rootView) as ConstraintLayout?) != null) {
                                                                                        id = R.id.warn_text
                                                                                        val warnText =
                                                                                            b_2.m(id, rootView) as TextView?
                                                                                        if (warnText != null) {
                                                                                            return ActivityCustomDnsBinding(
                                                                                                rootView as ConstraintLayout,
                                                                                                autoDnsCl,
                                                                                                back,
                                                                                                customDnsCl,
                                                                                                dividingLine1,
                                                                                                dividingLine2,
                                                                                                dividingLine3,
                                                                                                dividingLine4,
                                                                                                ipEdit,
                                                                                                localDnsCl,
                                                                                                radioAuto,
                                                                                                radioCustom,
                                                                                                radioLocal,
                                                                                                transportRv,
                                                                                                warnText
                                                                                            )
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when a check fails. id then holds the ID of the first view that came back
        // null; for example, a missing ip_edit puts its resource name in the exception message.
        val name = rootView.getResources().getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(name))
    }

    /**
     * Fills the address field from the stored value, marks the radio row for the current DNS mode
     * and builds the transport chooser with its stored selection.
     */
    override fun initObservers() {
        val app = AppPrefs.application
        val store = PrefsHolder.instance.value
        ip = e_2.i().getString("dns_server_custom", "")
        val sharedPref = ip
        val custom = this.binding?.ipEdit
        if (custom != null) {
            custom.setText(sharedPref)
        }
        updateRadioSelection(AppPrefs.getDnsSwitch())
        val transportRowView = this.binding
        if (transportRowView != null) {
            val rv = transportRowView.transportRv
            // selectItemAt receives the stored transport switch, so keep this order in step with
            // how that number is stored.
            val protocolList = listOf<String>("TCP", "UDP", "QUIC", "HTTPS", "H3")
            val margin = rv.getResources().getDimensionPixelSize(R.dimen.transport_item_margin)
            // The same pixel margin is passed for both spacing arguments.
            val layoutManager = HorizontalStaggeredLayoutManager(margin, margin)
            rv.setLayoutManager(layoutManager)
            val adapter = SelectionAdapter2(
                protocolList,
                CombinerFunction(0)
            )
            transportAdapter = adapter
            rv.setAdapter(transportAdapter)
            val currentAdapter = transportAdapter
            if (currentAdapter != null) {
                currentAdapter.selectItemAt(AppPrefs.getTransportSwitch())
            }
        }
    }

    /**
     * The root is made focusable and given focus first, so the screen opens with focus on the root
     * rather than on the address field.
     */
    override fun initState(savedInstanceState: Bundle?) {
        val b = this.binding
        if (b != null) {
            val root = b.root
            if (root != null) {
                root.setFocusableInTouchMode(true)
            }
        }

        if (b != null) {
            val root = b.root
            if (root != null) {
                root.requestFocus()
            }
        }
        // Throws if the warning drawable cannot be loaded.
        val drawableRes = ContextCompat.getDrawable(this, R.drawable.ic_warn)!!

        if (b != null) {
            val tv = b.warnText
            val text = getString(R.string.note_changing_dns_setting)
            // Converts 4 dp to pixels, truncating; at density 2.75, for example, 4 × 2.75 = 11 px.
            val iconGapPx = (4 * tv.resources.displayMetrics.density).toInt()
            // Clears any compound drawables so the icon is drawn only by the span.
            tv.setCompoundDrawables(null, null, null, null)
            val span = SpannableString(text)
            // The span covers the whole text, and flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
            span.setSpan(
                IconLeadingMarginSpan(drawableRes, iconGapPx),
                0,
                span.length,
                33
            )
            tv.setText(span, TextView.BufferType.SPANNABLE)
        }

        if (b != null) {
            b.ipEdit.addTextChangedListener(CustomDnsTextWatcher(this))
        }
        if (b != null) {
            val back = b.back
            // The second argument differs per view: 0 for back, 1 for the auto row, 2 for the
            // local row and 3 for the custom row. Clicks go through BottomDialog's debounced
            // listener.
            BottomDialog.setDebouncedClickListener(back, CustomDnsClickListener(this,0))
        }
        if (b != null) {
            val autoDnsCl = b.autoDnsCl
            BottomDialog.setDebouncedClickListener(autoDnsCl, CustomDnsClickListener(this,1))
        }
        if (b != null) {
            val localDnsCl = b.localDnsCl
            BottomDialog.setDebouncedClickListener(localDnsCl, CustomDnsClickListener(this,2))
        }
        if (b != null) {
            val customDnsCl = b.customDnsCl
            BottomDialog.setDebouncedClickListener(customDnsCl, CustomDnsClickListener(this,3))
        }
        LifecycleHelper.observeLifecycle(this, SwitchLambda(this, 2))
    }

    /**
     * Maps 0 to auto, 1 to local and 2 to custom, marking that row selected and the other two
     * unselected. Any other value leaves all three icons unchanged.
     */
    fun updateRadioSelection(selected: Int) {
        val b = this.binding
        when (selected) {
            0 -> {
                if (b != null) {
                    val radioView = b.radioAuto
                    if (radioView != null) {
                        radioView.setImageResource(R.drawable.ic_selected)
                    }
                }
                if (b != null) {
                    val radioView = b.radioLocal
                    if (radioView != null) {
                        radioView.setImageResource(R.drawable.ic_unselect)
                    }
                }

                if (b != null) {
                    val radioView = b.radioCustom
                    if (radioView != null) {
                        radioView.setImageResource(R.drawable.ic_unselect)
                    }
                }
            }

            1 -> {
                if (b != null) {
                    val radioView = b.radioAuto
                    if (radioView != null) {
                        radioView.setImageResource(R.drawable.ic_unselect)
                    }
                }
                if (b != null) {
                    val radioView = b.radioLocal
                    if (radioView != null) {
                        radioView.setImageResource(R.drawable.ic_selected)
                    }
                }
                if (b != null) {
                    val radioView = b.radioCustom
                    if (radioView != null) {
                        radioView.setImageResource(R.drawable.ic_unselect)
                    }
                }
            }

            2 -> {
                if (b != null) {
                    val radioView = b.radioAuto
                    if (radioView != null) {
                        radioView.setImageResource(R.drawable.ic_unselect)
                    }
                }

                if (b != null) {
                    val radioView = b.radioLocal
                    if (radioView != null) {
                        radioView.setImageResource(R.drawable.ic_unselect)
                    }
                }

                if (b != null) {
                    val radioView = b.radioCustom
                    if (radioView != null) {
                        radioView.setImageResource(R.drawable.ic_selected)
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        val resetVpnForDns =
            initialSetting != AppPrefs.getDnsSwitch() || originalDns != ip || initialLocalDns != AppPrefs.getTransportSwitch()
        if (resetVpnForDns && ServiceStatus.isStarted()) {
            EventBus.getDefault().post(ConnectEvent())
        }
    }

    override fun onStop() {
        super.onStop()
        if (ipPattern.matcher(ip).matches()) {
            val customIp = ip

            val app = AppPrefs.application
            val store = PrefsHolder.instance.value
            e_2.i().putString("dns_server_custom", customIp)
        }
    }

    companion object {
        const val FLAG_NONE = 0
    }

}
