/*
 * Lists login devices, one row per UserBean.LoginInfo, showing the device name and the formatted
 * last-login date. A full bind sets every field and click listener. A bind with the "select"
 * payload only swaps the remove and settings controls depending on selectedPosition.
 * onCreateViewHolder looks up each row view in turn, and the first missing one aborts creation
 * with its resource name.
 */
package app.premium2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.async.CodecUtils
import app.resources.LayoutRes
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.ui.list.FeedbackImageListener
import app.ui2.DeviceRemoveLambda
import app.viewbinding.ProtectItemBinding
import com.pack.deeply.words.pages.bean.UserBean
import java.text.SimpleDateFormat
import java.util.Locale

class DeviceAdapter(var devices: List<UserBean.LoginInfo>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    // Device->(device_myself device_name device_remove device_setting device_time)
    val dateFormat = SimpleDateFormat("MMM,dd yyyy", Locale.ENGLISH)
    /**
     * -1 means no row is selected. This is compared when a row is bound, fully or with the
     * "select" payload.
     */
    var selectedPosition = -1
    var listener:DeviceRemoveLambda? = null

    override fun getItemCount()= devices.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as DeviceViewHolder
        val devInfo = devices[position]
        holder.binding.deviceName.setText(devInfo.devName)
        // The date is inserted as the argument of the last_login string. holder.adapter is this
        // adapter, because onCreateViewHolder passes this.
        holder.binding.deviceTime.setText(holder.binding.root.context.getString(StringResourceIds.last_login,holder.adapter.dateFormat.format(devInfo.lastLogin)))
        // Both listeners capture position as it is at bind time, so a row must be rebound before
        // its captured index matches a moved item.
        holder.binding.deviceSetting.setOnClickListener(FeedbackImageListener(position,1,holder.adapter))
        holder.binding.deviceRemove.setOnClickListener(ClickHandler(holder.adapter,devInfo,position,1))
        // A row counts as the current device when its devId equals CodecUtils.cryptoKey. That row
        // shows the myself tag and hides the settings icon.
        val isCurrent = devInfo.devId == CodecUtils.cryptoKey
        if (isCurrent) holder.binding.deviceMyself.visibility = View.VISIBLE
        else holder.binding.deviceMyself.visibility = View.GONE
        holder.binding.deviceRemove.visibility = if (position == selectedPosition) View.VISIBLE else View.GONE

        if (isCurrent) {
            holder.binding.deviceSetting.visibility = View.GONE
        } else {
            holder.binding.deviceSetting.visibility = View.VISIBLE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, type: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(LayoutRes.item_devices, null, false)
        // viewId is reassigned before each lookup, so the exception at the end names whichever
        // view was not found.
        var viewId = ViewIds.device_myself
        val myselfView = android.support.v4.media.session.b_2.m(viewId, view) as AppCompatTextView?
        if (myselfView != null) {
            viewId = ViewIds.device_name
            val nameView = android.support.v4.media.session.b_2.m(viewId, view) as AppCompatTextView?
            if (nameView != null) {
                viewId = ViewIds.device_remove
                val removeView = android.support.v4.media.session.b_2.m(viewId, view) as AppCompatTextView?
                if (removeView != null) {
                    viewId = ViewIds.device_setting
                    val settingView = android.support.v4.media.session.b_2.m(viewId, view) as AppCompatImageView?
                    if (settingView != null) {
                        viewId = ViewIds.device_time
                        val timeView = android.support.v4.media.session.b_2.m(viewId, view) as AppCompatTextView?
                        if (timeView != null) {
                            // Inflated with a null parent, the root gets no layout params, so
                            // match-parent width and wrap-content height (-1, -2) are set here.
                            val inflate = ProtectItemBinding(view as ConstraintLayout, myselfView, nameView, removeView, settingView, timeView, 1)
                            inflate.root.setLayoutParams(ViewGroup.LayoutParams(-1,-2))
                            return DeviceViewHolder(this,inflate)
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(viewId)))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any>) {
        holder as DeviceViewHolder
        // With no payloads, the base RecyclerView implementation forwards to the two-argument
        // onBindViewHolder for a full bind.
        if (payloads.isEmpty()){
            super.onBindViewHolder(holder, position, payloads)
            return
        }
        // Payloads other than "select" are ignored. Several queued "select" payloads just apply
        // the same visibility again.
        payloads.forEach {
            when(it){
                "select" -> {
                    holder.binding.deviceRemove.visibility = if (position == selectedPosition) View.VISIBLE else View.GONE
                    holder.binding.deviceSetting.visibility = if (position == selectedPosition) View.GONE else View.VISIBLE
                }
            }
        }
    }
}
