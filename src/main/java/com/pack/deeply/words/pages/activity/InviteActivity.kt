/*
 * Builds a page from the activity_invite layout: createBinding inflates it, requires ten views to
 * be present and wraps five of them in AppScopes, then initState fills the two content texts and
 * attaches click handlers to the back image and the bt_sure view. AdLogger.isInviteThreeDays()
 * picks which string resources are used. Within each content text, the part matching another
 * resource is colored with color_0DC003_00A74D. Text setup runs inside runCatching and listener
 * setup after it, so a failure in the first does not stop the second. Each onResume logs an
 * "invite_pv" analytics event.
 */
package com.pack.deeply.words.pages.activity

import android.os.Bundle
import android.support.v4.media.session.b_2
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat

import ads.AdLogger
import analytics.Analytics
import bindings.AppScopes
import common.KClassRef
import viewbase.BaseBinding
import com.pack.deeply.words.R.color as ColorRes
import app.resources.LayoutRes
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.ui2.InviteClickListener

import com.pack.deeply.words.base.BaseActivity

/**
 * The AppScopes type argument is the binding type whose fields, such as inviteContent1 and btSure,
 * initState reads through this.binding.
 */
class InviteActivity : BaseActivity<AppScopes>() {

    override fun createBinding(): BaseBinding {
        // Inflating with a null parent and attachToRoot false returns the layout's own root view.
        // The return statement casts that root to ScrollView, so a different root type throws
        // ClassCastException there.
        val inflate = getLayoutInflater().inflate(LayoutRes.activity_invite, null as ViewGroup?, false)
        val copyBtn = ViewIds.bt_sure
        // IDs are checked in a fixed order: bt_sure, invite_back, invite_c1, invite_c2, invite_c3,
        // invite_content1, invite_content2, invite_content3, invite_image, invite_title. The first
        // lookup that yields null jumps to its else branch below and throws, so later IDs are
        // never checked.
        val copyBtn2 = b_2.m<View>(copyBtn, inflate)
        if (copyBtn2 != null) {
            val id2 = ViewIds.invite_back
            val app2 = b_2.m<View>(id2, inflate)
            if (app2 != null) {
                val id3 = ViewIds.invite_c1
                val app3 = b_2.m<View>(id3, inflate)
                if (app3 != null) {
                    val id4 = ViewIds.invite_c2
                    val app4 = b_2.m<View>(id4, inflate)
                    if (app4 != null) {
                        val id5 = ViewIds.invite_c3
                        val app5 = b_2.m<View>(id5, inflate)
                        if (app5 != null) {
                            val id6 = ViewIds.invite_content1
                            val widget = b_2.m<View>(id6, inflate)
                            if (widget != null) {
                                val id7 = ViewIds.invite_content2
                                val widget2 = b_2.m<View>(id7, inflate)
                                if (widget2 != null) {
                                    val id8 = ViewIds.invite_content3
                                    val view = b_2.m<View>(id8, inflate)
                                    if (view != null) {
                                        val id9 = ViewIds.invite_image
                                        val app10 = b_2.m<View>(id9, inflate)
                                        if (app10 != null) {
                                            val id10 = ViewIds.invite_title
                                            val widget3 = b_2.m<View>(id10, inflate)
                                            if (widget3 != null) {
                                                // Only the root, bt_sure, invite_back and the first
                                                // two content views reach the binding; the other
                                                // views are required only to be present. Each cast
                                                // throws ClassCastException if the layout declares a
                                                // different widget class, for example if bt_sure is
                                                // not a LinearLayoutCompat.
                                                return AppScopes(
                                                    inflate as ScrollView,
                                                    copyBtn2 as LinearLayoutCompat,
                                                    app2 as AppCompatImageView,
                                                    widget as AppCompatTextView,
                                                    widget2 as AppCompatTextView
                                                )
                                            } else {
                                                // getResourceName turns the numeric ID into its full
                                                // resource name of the form package:type/entry for
                                                // the message. It throws Resources.NotFoundException
                                                // if the ID is unknown.
                                                val id11 = inflate.getResources().getResourceName(id10)
                                                throw NullPointerException("Missing required view with ID: " + (id11))
                                            }
                                        } else {
                                            val id12 = inflate.getResources().getResourceName(id9)
                                            throw NullPointerException(
                                                "Missing required view with ID: " + (
                                                    id12
                                                )
                                            )
                                        }
                                    } else {
                                        val id13 = inflate.getResources().getResourceName(id8)
                                        throw NullPointerException(
                                            "Missing required view with ID: " + (
                                                id13
                                            )
                                        )
                                    }
                                } else {
                                    val id14 = inflate.getResources().getResourceName(id7)
                                    throw NullPointerException(
                                        "Missing required view with ID: " + (
                                            id14
                                        )
                                    )
                                }
                            } else {
                                val id15 = inflate.getResources().getResourceName(id6)
                                throw NullPointerException(
                                    "Missing required view with ID: " + (
                                        id15
                                    )
                                )
                            }
                        } else {
                            val id16 = inflate.getResources().getResourceName(id5)
                            throw NullPointerException("Missing required view with ID: " + (id16))
                        }
                    } else {
                        val id17 = inflate.getResources().getResourceName(id4)
                        throw NullPointerException("Missing required view with ID: " + (id17))
                    }
                } else {
                    val id18 = inflate.getResources().getResourceName(id3)
                    throw NullPointerException("Missing required view with ID: " + (id18))
                }
            } else {
                val id19 = inflate.getResources().getResourceName(id2)
                throw NullPointerException("Missing required view with ID: " + (id19))
            }
        } else {
            val id20 = inflate.getResources().getResourceName(copyBtn)
            throw NullPointerException("Missing required view with ID: " + (id20))
        }
    }

    override fun initObservers() {
    }

    override fun initState(savedInstanceState: Bundle?) {
        // Any failure while building the highlighted texts is ignored
        runCatching {
            // This flag is read once and drives all four variant lookups, so both texts and their
            // highlights follow the same choice.
            val isThreeDays = AdLogger.isInviteThreeDays()
            // Unlike the other three keys, this one has no three-day variant, so the same phrase
            // is highlighted in either mode.
            val string = getString(StringResourceIds.invite_c1_c1)
            val string2 = getString(if (isThreeDays) StringResourceIds.invite_c1_c2_3_days else StringResourceIds.invite_c1_c2)
            val string3 = getString(if (isThreeDays) StringResourceIds.invite_c2_c1_3_days else StringResourceIds.invite_c2_c1)
            val content1 = getString(if (isThreeDays) StringResourceIds.invite_c1_3_days else StringResourceIds.invite_c1)
            val spannableString = SpannableString(content1)
            // indexOf with ignoreCase false finds only the first exact-case occurrence. A result
            // of -1 leaves the text without that highlight. Example: a match at index 10 for a
            // 6-character phrase gets a span from 10 to 16, with the end exclusive, covering
            // characters 10 through 15.
            val indexOf = spannableString.indexOf(string, 0, false)
            if (indexOf >= 0) {
                spannableString.setSpan(ForegroundColorSpan(getColor(ColorRes.color_0DC003_00A74D)), indexOf, string.length + indexOf, 33)
            }
            // This search also starts from index 0 and is independent of the first, so the two
            // highlighted ranges may overlap; both use the same color.
            val indexOf2 = spannableString.indexOf(string2, 0, false)
            if (indexOf2 >= 0) {
                spannableString.setSpan(ForegroundColorSpan(getColor(ColorRes.color_0DC003_00A74D)), indexOf2, string2.length + indexOf2, 33)
            }
            val string4 = getString(if (isThreeDays) StringResourceIds.invite_c2_3_days else StringResourceIds.invite_c2)
            val spannableString2 = SpannableString(string4)
            val indexOf3 = spannableString2.indexOf(string3, 0, false)
            if (indexOf3 >= 0) {
                spannableString2.setSpan(android.text.style.ForegroundColorSpan(getColor(ColorRes.color_0DC003_00A74D)), indexOf3, string3.length + indexOf3, 33)
            }
            // binding is re-read before each use. When it is null, that text is skipped without
            // error.
            val binding = this.binding
            if (binding != null) {
                binding.inviteContent1.setText(spannableString)
            }
            val binding2 = this.binding
            if (binding2 != null) {
                binding2.inviteContent2.setText(spannableString2)
            }
        }
        // Listeners are attached outside runCatching, so they are set even when building the texts
        // threw.
        val binding3 = this.binding
        if (binding3 != null) {
            binding3.inviteBack.setOnClickListener(InviteClickListener(this, 0))
        }
        val binding4 = this.binding
        if (binding4 != null) {
            // Unlike the back image, bt_sure does not get its listener directly: the listener is
            // wrapped in KClassRef together with the button and 2000L.
            binding4.btSure.setOnClickListener(KClassRef(InviteClickListener(this, 1), binding4.btSure, 2000L))
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, including a return from another activity, so "invite_pv" is
        // logged again each time.
        Analytics.logEvent("invite_pv", null)
    }
}
