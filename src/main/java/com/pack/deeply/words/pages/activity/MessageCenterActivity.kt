/*
 * Sets up the message-center screen. createBinding only checks that the back button, recycler and
 * title exist in the inflated layout, then wraps the root in a MessageCenterBinding built with the
 * constant 3. Both initObservers and initState are empty, so this class attaches no listeners,
 * observers or adapter.
 */
package com.pack.deeply.words.pages.activity

import android.os.Bundle
import android.support.v4.media.session.b_2
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import viewbase.BaseBinding
import app.layouts.MessageCenterBinding
import app.resources.LayoutRes
import app.resources.ViewIds
import com.pack.deeply.words.base.BaseActivity

class MessageCenterActivity : BaseActivity<MessageCenterBinding>() {
    override fun createBinding(): BaseBinding {
        // Looks up each required child and fails with its resource name if one is missing.
        val view = layoutInflater.inflate(LayoutRes.activity_message_center, null, false)
        val root = view as ConstraintLayout
        var id = ViewIds.message_back
        if (b_2.m<AppCompatImageView>(id, view) != null) {
            id = ViewIds.message_recycler
            if (b_2.m<RecyclerView>(id, view) != null) {
                id = ViewIds.message_title
                if (b_2.m<AppCompatTextView>(id, view) != null) {
                    // None of the checked children is passed on; only the root goes into the
                    // binding.
                    return MessageCenterBinding(root, 3)
                }
            }
        }
        // id holds the last ID checked, which is the one whose child was null.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initObservers() {}
    override fun initState(savedInstanceState: Bundle?) {}
}
