/*
 * Builds a page from the activity_kill_switch layout: createBinding collects six views into
 * DomainSample, and initState sets four text views and two click handlers. Each text comes from a
 * string resource passed through styleText. styleText draws the first two characters with the
 * roboto_black font and the rest with roboto_medium, using CustomTypefaceSpan2. The kill_back and
 * kill_go_to_setting views get KillSwitchClickListener instances through
 * BottomDialog.setDebouncedClickListener.
 */
package com.pack.deeply.words.pages.activity

import unnamed.BottomDialog
import android.os.Bundle
import android.support.v4.media.session.b_2
import android.text.Spannable
import android.text.SpannableString
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

import bindings.DomainSample
import viewbase.BaseBinding
import fonts.FontLoader
import app.resources.FontResources
import app.resources.LayoutRes
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.ui2.CustomTypefaceSpan2
import app.ui2.KillSwitchClickListener

import com.pack.deeply.words.base.BaseActivity

class KillSwitchActivity : BaseActivity<DomainSample>() {

    override fun createBinding(): BaseBinding {
        val inflate =
            getLayoutInflater().inflate(LayoutRes.activity_kill_switch, null as ViewGroup?, false)
        // All six views are required and all six are passed to DomainSample. The first null
        // lookup, in the order kill_back, kill_four, kill_go_to_setting, kill_one, kill_three,
        // kill_two, throws NullPointerException naming that ID.
        val copyBtn = ViewIds.kill_back
        val copyBtn2 = b_2.m<View>(copyBtn, inflate)
        if (copyBtn2 != null) {
            val id2 = ViewIds.kill_four
            val widget = b_2.m<View>(id2, inflate)
            if (widget != null) {
                val id3 = ViewIds.kill_go_to_setting
                val widget2 = b_2.m<View>(id3, inflate)
                if (widget2 != null) {
                    val id4 = ViewIds.kill_one
                    val widget3 = b_2.m<View>(id4, inflate)
                    if (widget3 != null) {
                        val id5 = ViewIds.kill_three
                        val widget4 = b_2.m<View>(id5, inflate)
                        if (widget4 != null) {
                            val id6 = ViewIds.kill_two
                            val widget5 = b_2.m<View>(id6, inflate)
                            if (widget5 != null) {
                                // The casts require the root to be a ConstraintLayout, kill_back
                                // an AppCompatImageView and the other five AppCompatTextView. A
                                // mismatch throws ClassCastException.
                                return DomainSample(
                                    inflate as ConstraintLayout,
                                    copyBtn2 as AppCompatImageView,
                                    widget as AppCompatTextView,
                                    widget2 as AppCompatTextView,
                                    widget3 as AppCompatTextView,
                                    widget4 as AppCompatTextView,
                                    widget5 as AppCompatTextView
                                )
                            } else {
                                val id7 = inflate.getResources().getResourceName(id6)
                                throw NullPointerException("Missing required view with ID: " + (id7))
                            }
                        } else {
                            val id8 = inflate.getResources().getResourceName(id5)
                            throw NullPointerException(
                                "Missing required view with ID: " + (
                                    id8
                                )
                            )
                        }
                    } else {
                        val id9 = inflate.getResources().getResourceName(id4)
                        throw NullPointerException("Missing required view with ID: " + (id9))
                    }
                } else {
                    val id10 = inflate.getResources().getResourceName(id3)
                    throw NullPointerException(
                        "Missing required view with ID: " + (
                            id10
                        )
                    )
                }
            } else {
                val id11 = inflate.getResources().getResourceName(id2)
                throw NullPointerException(
                    "Missing required view with ID: " + (
                        id11
                    )
                )
            }
        } else {
            val id12 = inflate.getResources().getResourceName(copyBtn)
            throw NullPointerException("Missing required view with ID: " + (id12))
        }
    }


    override fun initObservers() {
    }

    // First two characters in Roboto Black, the rest in Roboto Medium
    fun styleText(input: String): SpannableString {
        // Input must have at least two characters. With fewer, the first span's end of 2 exceeds
        // the length and setSpan throws IndexOutOfBoundsException. Example: "Step 1" (length 6)
        // gets Black on indices 0–1 and Medium on 2–5.
        val spannableStringBuilder = SpannableString(input)
        // The !! turns a null result from FontLoader.load into a NullPointerException, so a
        // missing font fails the whole call instead of leaving the text unstyled. Both fonts are
        // loaded again on every call, four times per initState.
        val safeRoboto2 = FontLoader.load(FontResources.roboto_black, this)!!
        spannableStringBuilder.setSpan(
            CustomTypefaceSpan2(safeRoboto2),
            0,
            2,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        val safeRoboto3 = FontLoader.load(FontResources.roboto_medium, this)!!
        // The second span starts exactly where the first ends, so the two typefaces never overlap.
        spannableStringBuilder.setSpan(
            CustomTypefaceSpan2(safeRoboto3),
            2,
            input.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannableStringBuilder
    }

    override fun initState(savedInstanceState: Bundle?) {
        // Each of the four text views is filled the same way, and a null binding skips that view
        // silently.
        val binding = this.binding
        if (binding != null) {
            binding.killOne.setText(
                styleText(
                    getString(StringResourceIds.kill_one_text)
                )
            )
        }

        val binding2 = this.binding
        if (binding2 != null) {
            binding2.killTwo.setText(
                styleText(
                    getString(StringResourceIds.kill_two_text)
                )
            )
        }

        val binding3 = this.binding
        if (binding3 != null) {
            binding3.killThree.setText(
                styleText(
                    getString(StringResourceIds.kill_three_text)
                )
            )
        }

        val binding4 = this.binding
        if (binding4 != null) {
            binding4.killFour.setText(
                styleText(
                    getString(StringResourceIds.kill_four_text)
                )
            )
        }

        val binding5 = this.binding
        if (binding5 != null) {
            // Both handlers are registered through BottomDialog.setDebouncedClickListener rather
            // than setOnClickListener. The two listeners differ only in their second constructor
            // argument: 0 for kill_back and 1 for kill_go_to_setting.
            BottomDialog.setDebouncedClickListener(
                binding5.killBack,
                KillSwitchClickListener(this, 0)
            )
        }

        val binding6 = this.binding
        if (binding6 != null) {
            BottomDialog.setDebouncedClickListener(
                binding6.killGoToSetting,
                KillSwitchClickListener(this, 1)
            )
        }
    }
}
