/*
 * Draws the privacy policy screen inside the base activity's content slot as a column with a
 * header from a string resource, then a tab row, then a pager. One pager state, built from a
 * remembered page-count provider, is shared by the tab indicator, the tabs and the pager, so all
 * three are driven by the same state. The tabs also get a coroutine scope that is stored once
 * inside a y_2 holder and read back on each pass.
 */
package com.pack.deeply.words.pages

import D0.j_2

import F.I_2
import F.h_2
import F.s_2

import F0.p_2

import J.N_2

import O7.f_2

import R.x0_2

import U.T_2
import U.d_2
import U.j0_2
import U.q_2
import U.y_2

import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.b_2
import androidx.compose.foundation.layout.c_2
import androidx.compose.ui.draw.a_2

import base.BaseActivity

import colors.HexColor

import com.bumptech.glide.e_2

import g0.i_2
import g0.l_2
import g0.m_2

import lambdas.IndexedLambda

import screens.PagerIndicator
import screens.PagerTabs
import screens.ScreenLambdas

class PrivacyPolicyActivity : BaseActivity() {
    init {
        d_2.C(0)
    }

    @Suppress("UNCHECKED_CAST")
    override fun Content(
        innerPadding: I_2,
        composer: q_2,
        changed: Int
    ) {
        composer.R(882832155)
        val modifierRoot = i_2.a
        val fill: FillElement = c_2.c
        val background: l_2 = b_2.g(
            a_2.b(fill, com.bumptech.glide.d_2.T(2131755019, composer), null, j_2.c, 0.0f, null, 54),
            innerPadding
        )
        val alignment: g0.b_2 = g0.a_2.z
        val columnPolicy: s_2 = F.q_2.a(h_2.b, alignment, composer, 48)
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
        d_2.M(composer, columnPolicy, F0.j_2.e)
        d_2.M(composer, localMap, F0.j_2.d)
        val setCompositeKeyHash: F0.i_2 = F0.j_2.f
        if (composer.O || composer.H() != compositeKeyHash) {
            d.b_2.z(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
        }
        d_2.M(composer, materialized, F0.j_2.c)
        com.bumptech.glide.c_2.g(e_2.c0(2131952125, composer), composer, 0)
        composer.R(-1253277877)
        // The page-count provider is built only when the stored slot is the same object as the
        // U.l_2.a sentinel. On later passes the stored IndexedLambda(9) is reused, so N_2.b is
        // handed the same provider instance.
        var pageCount = composer.H()
        val empty: T_2 = U.l_2.a
        if (pageCount === empty) {
            pageCount = IndexedLambda(9)
            composer.b0(pageCount)
        }
        val pageCountProvider = pageCount as () -> Int
        composer.p(false)
        val pagerState: J.d_2 = N_2.b(pageCountProvider, composer)
        // The coroutine scope uses the same pattern: d_2.u creates it once, and it is stored
        // wrapped in y_2 rather than bare. The scope is then taken from the wrapper's a field on
        // every pass.
        var scopeHolder = composer.H()
        if (scopeHolder === empty) {
            val scope: f_2 = d_2.u(kotlin.coroutines.j_2.a, composer)
            val canceller = y_2(scope)
            composer.b0(canceller)
            scopeHolder = canceller
        }
        val coroutineScope: f_2 = (scopeHolder as y_2).a
        val currentPage = pagerState.j()
        val tabRowModifier: l_2 = c_2.c(b_2.j(c_2.b(modifierRoot, 1.0f), 16f, 0.0f, 2), 48f)
        val tabBackground = HexColor.parse("#F9F9F9")
        val cornerRadius = 24f
        // The 24f corner radius is passed to the background, the clip and the border, so all three
        // get an M.f_2.a shape of the same size.
        val clipped: l_2 = t4.f_2.k(
            androidx.compose.foundation.a_2.b(tabRowModifier, tabBackground, M.f_2.a(cornerRadius)),
            M.f_2.a(cornerRadius)
        )
        val bordered: l_2 = t4.f_2.i(1f, HexColor.parse("#F2F2F2"), clipped, M.f_2.a(cornerRadius))
        val transparent = n0.w_2.g
        // currentPage is read from pagerState on each pass and passed first. The indicator and the
        // tabs get that same pagerState, and the tabs also get coroutineScope.
        x0_2.a(
            currentPage, bordered, transparent, transparent,
            c0.f_2.b(1247155661, PagerIndicator(pagerState, 0), composer),
            ScreenLambdas.privacyDivider,
            c0.f_2.b(1490101197, PagerTabs(0, pagerState, coroutineScope), composer),
            composer, 1797504
        )
        // The pager takes the same pagerState as the tab row, so both depend on one state object.
        // Page content comes from ScreenLambdas.privacyPage.
        com.bumptech.glide.c_2.b(
            pagerState, b_2.k(fill, 0.0f, 22f, 0.0f, 0.0f, 13), null, null, 0.0f, g0.a_2.v, null, false, null,
            null, ScreenLambdas.privacyPage, composer, 1572912
        )
        // p(true) pairs with the earlier V() and p(false) with the R(882832155) call that opens
        // the method. Both must stay last and in this order if steps are added.
        composer.p(true)
        composer.p(false)
    }
}
