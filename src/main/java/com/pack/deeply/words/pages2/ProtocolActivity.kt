/*
 * Shows a list of protocol options in a RecyclerView with a close button. observeState fills a
 * PairAdapter with four title/description pairs and preselects the entry matching
 * LanguageManager.selectedProtocol(). onProtocolSelected puts the current selection into the
 * launching intent, sets it as the result and finishes.
 */
package com.pack.deeply.words.pages2

import adapters.PairAdapter
import android.os.Bundle
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import base.BaseActivity
import callbacks.ProtocolItemListener
import databinding.ProtocolBinding
import listeners.OnClickHandler
import managers.LanguageManager

/**
 * Lists the protocol choices and returns the current selection as the "type" result extra.
 */
class ProtocolActivity : BaseActivity() {
    /**
     * The launching intent is reused as result data, so its original extras go back along with
     * "type"; the code 100 is custom, not RESULT_OK (-1).
     */
    override fun onProtocolSelected() {
        intent.putExtra("type", LanguageManager.selectedProtocol())
        setResult(100, intent)
        finish()
    }

    override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(2131558439, null, false)
        // Holds the id of the view that is looked up, so a missing one can be reported.
        var id = 2131361887
        // A null lookup exits the block with id naming the missing view, which the throw below
        // reports.
        run {
            val closeButton = ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@run
            val root = view as ConstraintLayout
            id = 2131362382
            val recycler = ViewBindings.findChildViewById<RecyclerView>(view, id) ?: return@run
            id = 2131362519
            ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
            return ProtocolBinding(root, closeButton, recycler)
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun observeState() {
        // The order of these four pairs sets the indices used by selectedPosition below.
        val data = arrayListOf(
            Pair(getString(2131951675), getString(2131951676)),
            Pair(getString(2131952344), getString(2131952345)),
            Pair(getString(2131951679), getString(2131951680)),
            Pair(getString(2131952373), getString(2131952374))
        )

        (binding as ProtocolBinding?)?.recycler?.apply {
            adapter = PairAdapter(1).apply {
                items = data
                lastPosition = -1
                // Maps the stored protocol to its row; "auto" gives 0. An unrecognized value
                // selects data.size - 1 = 3, the same row as "wireguard".
                selectedPosition = when (LanguageManager.selectedProtocol()) {
                    "wireguard" -> 3
                    "trojan" -> 1
                    "hysteria2" -> 2
                    "auto" -> 0
                    else -> data.size - 1
                }
                listener = ProtocolItemListener(23)
            }
        }
        (binding as ProtocolBinding?)?.recycler?.layoutManager = LinearLayoutManager(this)
    }

    override fun setupViews(savedInstanceState: Bundle?) {
        (binding as ProtocolBinding?)?.apply {
            closeButton.setOnClickListener(
                OnClickHandler(this@ProtocolActivity, 1)
            )
        }
    }
}
