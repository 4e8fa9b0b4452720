/*
 * Shows a full-width, bottom-anchored list of port options and saves the confirmed one under
 * "port_switch". onCreate inflates the layout, fills the lateinit binding, passes the stored port
 * to SelectionAdapter2 and wires the confirm button with a debounced SwitchingClickListener.
 * confirmSelection reads the adapter's selected item, stores it, shows it in the host
 * AdvancedFragment's panel and posts a ConnectEvent when ServiceStatus reports started. adapter
 * and binding exist only after onCreate, so confirmSelection must not run earlier.
 */
package app.dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.SettingsPanelBinding
import app.callbacks.DecorViewHelper
import app.compat.SwitchingClickListener
import app.home.AdvancedFragment
import app.message.ConnectEvent
import app.network.ActionCallback
import app.premium2.SelectionAdapter2
import app.probe.ServiceStatus
import app.resources.LayoutRes
import app.resources.StyleRes
import app.resources.ViewIds
import com.bumptech.glide.e_2
import org.greenrobot.eventbus.EventBus
import unnamed.BottomDialog

class PortPickerDialog(
    context: FragmentActivity,

    ) : Dialog(context, StyleRes.DialogTheme) {

    /**
     * "Auto" here matches the default used when no port is stored.
     */
    private val ports = listOf("Auto", "443", "8443", "2053", "2080")
    /**
     * When this is null, confirmSelection neither stores nor shows the selection, yet still
     * dismisses once an item is selected.
     */
    var host: DecorViewHelper? = null

    lateinit var adapter: SelectionAdapter2
    lateinit var binding: com.velvovik.adapters.exchange.rendering.sdk.b_2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 构建 dialog view
        val customLayout = LayoutInflater.from(context)
            .inflate(LayoutRes.port_picker_bottom_sheet, null, false)

        // A null result for either ID throws NullPointerException with the resource name, so a
        // layout lacking btnConfirm or recycler fails in onCreate.
        val btnConfirm = android.support.v4.media.session.b_2.m(ViewIds.btnConfirm, customLayout) as AppCompatTextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + customLayout.resources.getResourceName(ViewIds.btnConfirm)
            )
        val recycler = android.support.v4.media.session.b_2.m(ViewIds.recycler, customLayout) as RecyclerView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + customLayout.resources.getResourceName(ViewIds.recycler)
            )
        val root = customLayout as LinearLayout
        binding = com.velvovik.adapters.exchange.rendering.sdk.b_2(root, btnConfirm, recycler, 12)
        setContentView(root)

        (binding.e as RecyclerView).itemAnimator = null

        // 设置底部弹出样式（可根据需要微调）
        window?.apply {
            // Bottom gravity with full width and wrapping height gives the sheet its layout; if
            // window is null, none of this is applied.
            setGravity(Gravity.BOTTOM)
            setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT
            )
        }


        // When no port is saved this yields "Auto", which is then handed to SelectionAdapter2
        // together with the port list.
        val currentPort = e_2.i().getString("port_switch", "Auto")

        // RecyclerView 设置
        // 单选逻辑：只更新当前状态，不直接关闭
        adapter = SelectionAdapter2(ports, currentPort, ActionCallback(this, 20))
        (binding.e as RecyclerView).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@PortPickerDialog.adapter
        }

        // 确认按钮
        BottomDialog.setDebouncedClickListener(binding.d as AppCompatTextView, SwitchingClickListener(this, 4))
    }

    companion object {
        /**
         * With no selected item nothing happens and the dialog stays open; for example, picking
         * "443" while the service is started stores "443", sets labelSeven to it and posts one
         * ConnectEvent.
         */
        fun confirmSelection(dialog: PortPickerDialog) {
            val selected = dialog.adapter.selectedItem
            if (selected != null) {
                val helper = dialog.host
                if (helper != null) {
                    // The port is saved before the panel update, so the choice persists even if
                    // helper.target is not an AdvancedFragment and the cast throws.
                    e_2.i().putString("port_switch", selected)

                    // 更新 UI
                    val panelBinding = (helper.target as AdvancedFragment).binding as SettingsPanelBinding?
                    panelBinding?.labelSeven?.text = selected

                    if (ServiceStatus.isStarted()) {
                        EventBus.getDefault().post(ConnectEvent())
                    }
                }
                dialog.dismiss()
            }
        }
    }
}
