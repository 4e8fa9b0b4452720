/*
 * Lets the user choose a connection protocol from three options shown in a RecyclerView, with the
 * one AppPrefs currently stores selected at the start. Leaving through handleBack, or through the
 * back view that calls it, puts the stored protocol into the intent under "type" and returns it
 * with result code 100.
 */
package com.pack.deeply.words.pages.activity

import app.binding.ImageListBinding
import app.async.AppPrefs
import app.network.ActionCallback
import app.premium2.SelectionAdapter2
import android.os.Bundle
import android.support.v4.media.session.b_2
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pack.deeply.words.base.BaseActivity
import viewbase.BaseBinding
import app.resources.LayoutRes
import app.resources.StringResourceIds
import app.resources.ViewIds

class ProtocolActivity : BaseActivity<ImageListBinding>() {

    override fun handleBack() {
        // AppPrefs is read at exit time, not taken from the value used in initObservers.
        intent.putExtra("type", AppPrefs.getProtocolSwitch())
        setResult(100, this.intent)
        finish()
    }

    override fun createBinding(): BaseBinding {
        val view = layoutInflater.inflate(LayoutRes.activity_protocol, null, false)
        var id = ViewIds.back
        run {
            val back = b_2.m(id, view) as AppCompatImageView? ?: return@run
            // The root is cast before recycler and title are checked, so a wrong root type fails
            // before those lookups.
            val root = view as ConstraintLayout
            id = ViewIds.recycler
            val recycler = b_2.m(id, view) as RecyclerView? ?: return@run
            id = ViewIds.title
            b_2.m(id, view) as AppCompatTextView? ?: return@run
            return ImageListBinding(root, back, recycler)
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initObservers() {
        // Each pair is a title and its description; the order matters because selectIndex below
        // picks a row by its position in this list.
        mutableListOf(
            getString(StringResourceIds.auto) to getString(StringResourceIds.auto_content),
            getString(StringResourceIds.ultra_unblock) to getString(StringResourceIds.unblock_content),
            getString(StringResourceIds.high_speed) to getString(StringResourceIds.badnet_boost_content)
        ).let { modeList ->
            binding?.listView?.run {
                adapter = SelectionAdapter2(3).apply {
                    items = modeList
                    // Set to -1 first. selectIndex then picks a row: "trojan" gives 1, "hysteria2"
                    // gives 2, "shadowsocks" gives modeList.size - 1, which is also 2 for this
                    // three-item list, and any other stored value gives 0.
                    selectedIndex = -1
                    this.selectIndex(when (AppPrefs.getProtocolSwitch()) {
                        "trojan" -> 1
                        "hysteria2" -> 2
                        "shadowsocks" -> modeList.size - 1
                        else -> 0
                    })

                    listener = ActionCallback(modeList, 16)
                }
            }

            // The layout manager is assigned after the adapter; RecyclerView needs both before it
            // lays out any rows.
            binding?.listView?.layoutManager = LinearLayoutManager(this@ProtocolActivity)
        }
    }

    override fun initState(savedInstanceState: Bundle?) {
        // The back view returns the same result as handleBack.
        binding?.imageView?.setOnClickListener { handleBack() }
    }
}
