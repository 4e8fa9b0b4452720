/*
 * Sets up a dialog screen that shows a list of servers and a styled subtitle. createBinding checks
 * each required view in turn and fails with the first missing one. initObservers reads the lazy
 * server list and attaches it to the RecyclerView only when the list is non-empty. initState bolds
 * the inserted part of the subtitle and attaches debounced click handlers to the status bar and
 * header. The binding is nullable, so every later use goes through a null-safe call.
 */
package com.pack.deeply.words.pages.activity

import actions.BindingAction
import adapters.LanguageAdapter
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bindings.ActivityRewardedServersBinding
import com.inmobi.media.Rp
import com.inmobi.media.mp
import com.inmobi.media.tq
import com.pack.deeply.words.R
import com.pack.deeply.words.base.BaseDialogActivity
import fonts.FontLoader
import unnamed.BottomDialog
import app.ui2.CustomTypefaceSpan2

class RewardedServersActivity : BaseDialogActivity<ActivityRewardedServersBinding>() {

    /**
     * The lookups run in a fixed order, and each must return non-null before the next runs.
     * missingId always holds the ID just tried, so the exception names the first absent view. For
     * example, if the serverList lookup returns null, the message names R.id.serverList. The
     * lookups for iv1, iv2, titleBar, titleTv and tv1 are only checked for presence; they are not
     * passed into the binding.
     */
    override fun createBinding(): ActivityRewardedServersBinding {
        val view = layoutInflater.inflate(R.layout.activity_rewarded_servers, null, false)
        var missingId = R.id.headerLay
        val headerLay = android.support.v4.media.session.b_2.m(missingId, view) as ConstraintLayout?
        if (headerLay != null) {
            missingId = R.id.itemCheckIv
            val itemCheckIv = android.support.v4.media.session.b_2.m(missingId, view) as ImageView?
            if (itemCheckIv != null) {
                missingId = R.id.iv1
                if ((android.support.v4.media.session.b_2.m(missingId, view) as ImageView?) != null) {
                    missingId = R.id.iv2
                    if ((android.support.v4.media.session.b_2.m(missingId, view) as ImageView?) != null) {
                        // This cast is not null-checked, so a root of another type throws
                        // ClassCastException instead of the missing-view exception.
                        val root = view as ConstraintLayout
                        missingId = R.id.serverList
                        val serverList = android.support.v4.media.session.b_2.m(missingId, view) as RecyclerView?
                        if (serverList != null) {
                            missingId = R.id.server_statusBar
                            val serverStatusBar: View? = android.support.v4.media.session.b_2.m(missingId, view)
                            if (serverStatusBar != null) {
                                missingId = R.id.titleBar
                                if ((android.support.v4.media.session.b_2.m(missingId, view) as LinearLayout?) != null) {
                                    missingId = R.id.titleSub
                                    val titleSub = android.support.v4.media.session.b_2.m(missingId, view) as TextView?
                                    if (titleSub != null) {
                                        missingId = R.id.titleTv
                                        if ((android.support.v4.media.session.b_2.m(missingId, view) as AppCompatImageView?) != null) {
                                            missingId = R.id.tv1
                                            if ((android.support.v4.media.session.b_2.m(missingId, view) as TextView?) != null) {
                                                return ActivityRewardedServersBinding(
                                                    root,
                                                    headerLay,
                                                    itemCheckIv,
                                                    serverList,
                                                    serverStatusBar,
                                                    titleSub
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
        // getResourceName gives the full package:type/entry name, which makes the message
        // readable.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Stays null when the server list is empty or before initObservers runs.
     */
    var serverAdapter: LanguageAdapter? = null

    /**
     * The lazy initializer runs once, on the first read of .value in initObservers, and later
     * reads reuse that result.
     */
    val servers = lazy(Rp(26))

    override fun initObservers() {
        val servers = this.servers
        // On an empty list, the RecyclerView is left with no layout manager and no adapter.
        // toMutableList copies the items into a new list, which the adapter receives.
        if ((servers.value as List<*>).isNotEmpty()) {
            serverAdapter = LanguageAdapter((servers.value as List<*>).toMutableList(), tq(this, 16))
            // If binding is null here, the adapter is still created but never attached.
            binding?.let {
                val manager = LinearLayoutManager(this)
                val serverList = it.serverList
                serverList.layoutManager = manager
                serverList.adapter = serverAdapter
            }
        }
    }


    override fun initState(savedInstanceState: Bundle?) {
        val sub = getString(R.string.congratulations_earned_2_hours_sub)
        val str = getString(R.string.congratulations_earned_2_hours, sub)
        val spannableString = SpannableString(str)
        // The !! throws NullPointerException if the font cannot be loaded, which stops initState
        // before any text is set.
        val fez = FontLoader.load(R.font.roboto_bold, this)!!

        // indexOf finds the first occurrence. If sub has length 7 and starts at index 20, the span
        // covers 20 to 27. If the format string has no placeholder, the result is -1 and no span
        // is set.
        val subIndex = str.indexOf(sub)
        if (subIndex >= 0) {
            spannableString.setSpan(
                CustomTypefaceSpan2(fez),
                subIndex,
                subIndex + sub.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        binding?.titleSub?.text = spannableString

        binding?.let {
            // Both handlers go through the debounced setter, so rapid repeat taps are filtered
            // before they reach the actions.
            BottomDialog.setDebouncedClickListener(it.serverStatusBar, mp(this, 17))
            BottomDialog.setDebouncedClickListener(it.headerLay, BindingAction(16, it, this))
        }
    }


}
