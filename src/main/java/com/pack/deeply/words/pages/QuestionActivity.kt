/*
 * Shows a screen whose column holds a header and a list. The list's item content is an
 * IndexedListLambda over eleven pairs of string resources, and it is rebuilt only when the list
 * check reports a change. Pressing back records a ua_FAQ_back event and then finishes the
 * activity.
 */
package com.pack.deeply.words.pages

import D0.j_2

import F.I_2
import F.J_2
import F.h_2

import F0.p_2

import U.j0_2
import U.q_2

import androidx.compose.foundation.layout.b_2
import androidx.compose.foundation.layout.c_2
import androidx.compose.ui.draw.a_2

import base.BaseActivity
import base.IndexedListLambda

import com.bumptech.glide.d_2
import com.bumptech.glide.e_2

import events.EventReport

import g0.i_2
import g0.l_2
import g0.m_2

import kotlin.collections.C_2

class QuestionActivity : BaseActivity() {
    override fun onBack() {
        val report = EventReport()
        // The report is submitted before finish(), so this event is sent every time the back path
        // runs.
        report.add("ua_FAQ_back", null)
        EventReport.submit(report)
        finish()
    }

    @Suppress("UNCHECKED_CAST")
    override fun Content(
        innerPadding: I_2,
        composer: q_2,
        changed: Int
    ) {
        composer.R(-283215927)
        // A new list of eleven pairs is built from resources on every pass. Whether the
        // item-content lambda below is rebuilt depends on what composer.h(items) returns for this
        // list compared with the last one.
        val items = C_2.i(
            arrayOf(
                Pair(e_2.c0(2131951810, composer), e_2.c0(2131951809, composer)),
                Pair(e_2.c0(2131951812, composer), e_2.c0(2131951811, composer)),
                Pair(e_2.c0(2131951814, composer), e_2.c0(2131951813, composer)),
                Pair(e_2.c0(2131951816, composer), e_2.c0(2131951815, composer)),
                Pair(e_2.c0(2131951818, composer), e_2.c0(2131951817, composer)),
                Pair(e_2.c0(2131951820, composer), e_2.c0(2131951819, composer)),
                Pair(e_2.c0(2131951822, composer), e_2.c0(2131951821, composer)),
                Pair(e_2.c0(2131951824, composer), e_2.c0(2131951823, composer)),
                Pair(e_2.c0(2131951826, composer), e_2.c0(2131951825, composer)),
                Pair(e_2.c0(2131951806, composer), e_2.c0(2131951805, composer)),
                Pair(e_2.c0(2131951808, composer), e_2.c0(2131951807, composer))
            )
        )
        val modifierRoot = i_2.a
        val background: l_2 = b_2.g(
            a_2.b(c_2.c, d_2.T(2131755019, composer), null, j_2.c, 0.0f, null, 54),
            innerPadding
        )
        val alignment: g0.b_2 = g0.a_2.z
        val columnPolicy: F.s_2 = F.q_2.a(h_2.b, alignment, composer, 48)
        val compositeKeyHash = composer.P
        val localMap: j0_2 = composer.m()
        val materialized: l_2 = m_2.d(composer, background)
        val constructor: p_2 = F0.j_2.b
        composer.V()
        if (composer.O) {
            composer.l(constructor)
        } else {
            composer.e0()
        }
        U.d_2.M(composer, columnPolicy, F0.j_2.e)
        U.d_2.M(composer, localMap, F0.j_2.d)
        val setCompositeKeyHash: F0.i_2 = F0.j_2.f
        if (composer.O || composer.H() != compositeKeyHash) {
            d.b_2.z(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
        }
        U.d_2.M(composer, materialized, F0.j_2.c)
        com.bumptech.glide.c_2.g(e_2.c0(2131951804, composer), composer, 0)
        val listModifier: l_2 = c_2.b(modifierRoot, 1.0f)
        val contentPadding: J_2 = b_2.a(2, 20f)
        composer.R(1734227139)
        val itemsChanged = composer.h(items)
        var content = composer.H()
        // A new IndexedListLambda(items, 7) is built when composer.h(items) returns true or the
        // slot still holds the U.l_2.a sentinel. Otherwise the stored one is reused, along with
        // the items it captured.
        if (itemsChanged || content === U.l_2.a) {
            content = IndexedListLambda(items, 7)
            composer.b0(content)
        }
        val itemContent = content as Function1<Any?, Unit>
        composer.p(false)
        // listModifier, the 20f contentPadding and the cached item content are passed together.
        // The trailing p(true) and p(false) pair with V() and with the opening R(-283215927).
        e_2.c(390, 250, null, null, contentPadding, null, composer, null, listModifier, itemContent, false)
        composer.p(true)
        composer.p(false)
    }
}
