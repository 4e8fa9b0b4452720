/*
 * Shows the device list. initState reads an optional JSON body from the intent extra "body", takes
 * its uid, and calls loadDevices. loadDevices parses either that body or the stored user info into
 * the title counts and the devices list. initObservers shows a LoadingDialog while the
 * MineViewModel loading flag is set, and it installs a DeviceAdapter with a DeviceRemoveLambda
 * listener plus a vertical linear layout manager. The back arrow goes through ClickDispatcher, and
 * handleBack finishes the activity.
 */
package com.pack.deeply.words.pages.activity

import android.os.Bundle
import android.support.v4.media.session.b_2
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelLazy
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.async.AppPrefs
import viewbase.BaseBinding
import app.binding.MyDevicesBinding
import app.dialogs.LoadingDialog
import app.events.ClickDispatcher
import app.telsalia.JsonArrayParser
import app.premium.MineViewModel
import app.premium2.DeviceAdapter
import app.resources.LayoutRes
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.ui2.DeviceRemoveLambda
import app.ui2.LoadingVisibilityObserver
import app.ui2.ObserverAdapter
import com.pack.deeply.words.base.BaseActivity
import org.json.JSONArray
import org.json.JSONObject

class MyDevicesActivity : BaseActivity<MyDevicesBinding>() {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Built on the first read of value and scoped to this activity's viewModelStore; getViewModel
     * exposes it.
     */
    val viewModelLazy = ViewModelLazy(
        MineViewModel::class,
        { viewModelStore },
        { defaultViewModelProviderFactory },
        { defaultViewModelCreationExtras }
    )

    /**
     * Empty means no body was passed, and loadDevices then falls back to the user info in
     * AppPrefs.
     */
    var rawBody: String = ""
    var uid: String = ""

    var devices: List<com.pack.deeply.words.pages.bean.UserBean.LoginInfo> = mutableListOf()

    override fun createBinding(): BaseBinding {
        // Looks up each required child and fails with its resource name if one is missing.
        val view = layoutInflater.inflate(LayoutRes.activity_my_devices, null, false)
        var id = ViewIds.devices_back
        val devicesBack: AppCompatImageView? = b_2.m(id, view)
        if (devicesBack != null) {
            id = ViewIds.devices_recycler
            val devicesRecycler: RecyclerView? = b_2.m(id, view)
            if (devicesRecycler != null) {
                id = ViewIds.devices_title
                val devicesTitle: AppCompatTextView? = b_2.m(id, view)
                if (devicesTitle != null) {
                    val root = view as ConstraintLayout
                    return MyDevicesBinding(root, devicesBack, devicesRecycler, devicesTitle)
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initObservers() {
        val loadingDialog =
            LoadingDialog(this)
        viewModelLazy.value.loading.observe(
            this@MyDevicesActivity,
            ObserverAdapter(LoadingVisibilityObserver(loadingDialog, 3), '\u0000')
        )
        binding?.let {
            it.devicesRecycler.adapter = DeviceAdapter(devices).apply {
                listener = DeviceRemoveLambda(0, this@MyDevicesActivity, this)
            }
        }

        binding?.let {
            it.devicesRecycler.layoutManager = LinearLayoutManager(this@MyDevicesActivity)
        }
    }

    override fun initState(savedInstanceState: Bundle?) {
        // A missing extra becomes empty. uid is read only from a non-empty body, and a body that
        // fails to parse leaves uid empty.
        rawBody = intent.getStringExtra("body") ?: ""
        if (rawBody.isNotEmpty()) {
            uid = runCatching {
                JSONObject(rawBody).optString("uid")
            }.getOrElse { "" }
        }
        binding?.devicesBack?.setOnClickListener(ClickDispatcher(this, 17))

        loadDevices()
    }

    fun getViewModel(): MineViewModel = viewModelLazy.value

    fun loadDevices() {
        // Any failure while reading or parsing gives an empty JSONObject, so both counts become 0
        // and no pressure array is found.
        val userInfoJson = runCatching {
            val userInfo = if (rawBody.isEmpty()) {
                AppPrefs.getUserInfo()
            } else {
                rawBody
            }
            val json = JSONObject(userInfo)
            json
        }.getOrElse { JSONObject() }
        val amplitudes = runCatching {
            userInfoJson.optInt("amplitudes")
        }.getOrElse { 0 }
        val analysis = runCatching {
            userInfoJson.optInt("analysis")
        }.getOrElse { 0 }


        binding?.devicesTitle?.text = getString(
            StringResourceIds.my_devices_6,
            analysis.toString(),
            amplitudes.toString()
        )

        runCatching {
            // A missing pressure array is replaced by an empty one; if parsing throws, runCatching
            // swallows the error and devices keeps its previous value.
            val pressureArray = userInfoJson.optJSONArray("pressure") ?: JSONArray()
            devices = JsonArrayParser.parseLoginInfoList(pressureArray)
        }
    }

    /**
     * Closes this screen directly, with no extra back handling.
     */
    override fun handleBack() {
        finish()
    }
}
