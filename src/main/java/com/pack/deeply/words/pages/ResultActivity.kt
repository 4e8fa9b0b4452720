/*
 * Shows a result screen whose top image and message are chosen by ConnectionStatus.isConnected(),
 * with a card for ServerRepository.current below them. Showing the screen and leaving it by back
 * both log analytics events split by connection state, and back also submits a ua_resultBack
 * report before finishing. When connected, back sets result code 16 only if at least three days
 * have passed since first open and a stored flag is false. The card's click is an ActivityAction
 * remembered per activity instance, and serverCard registers a lambda that calls it again with the
 * same arguments.
 */
package com.pack.deeply.words.pages

import A2.Q_2

import D0.j_2

import F.I_2
import F.P_2
import F.S_2
import F.h_2

import F0.p_2

import K5.u0_2

import R.C0

import R0.t_2

import U.d_2
import U.j0_2
import U.n0_2
import U.q_2

import X0.f_2

import Z6.v_2

import actions.ActivityAction

import androidx.compose.foundation.layout.b_2
import androidx.compose.foundation.layout.c_2
import androidx.compose.ui.draw.a_2

import base.BaseActivity

import callbacks.TabSelectedHandler

import colors.HexColor

import com.bumptech.glide.e_2
import com.pack.deeply.words.app.SoApplication

import connection.ConnectionStatus
import connection.ServerRepository

import g0.i_2
import g0.l_2
import g0.m_2

import language.LanguageManager

import n0.w_2

import servers.Server

import storage.StorageHolder

import tracking.Analytics

import values.LazyValue

class ResultActivity : BaseActivity() {
    /**
     * The launcher is registered in a property initializer, so registration happens during
     * construction. The Activity Result API rejects registration once the activity has reached
     * STARTED.
     */
    val resultLauncher =
        registerForActivityResult(
            v_2(5),
            TabSelectedHandler(this, 20)
        )

    override fun onBack() {
        if (ConnectionStatus.isConnected()) {
            Analytics.logEvent("ua_re1_back", null)
            val lazyStore: LazyValue = StorageHolder.lazyStore
            val firstOpenTime: Number = u0_2.r().b("app_first_open_time", 0L)
            // 3 * 24 * 60 * 60 * 1000 = 259,200,000 ms, which is three days. If the first-open
            // time read is 0, the elapsed time equals the whole current epoch time, so this check
            // passes.
            if (System.currentTimeMillis() - firstOpenTime.toLong() >= 3 * 24 * 60 * 60 * 1000) {
                val application: SoApplication = LanguageManager.application
                // setResult(16) is reached only when connected, past three days, and this flag
                // reads false; otherwise no result is set here.
                if (!u0_2.r().a("is_showed_rate_dialog_in_main", false)) {
                    setResult(16)
                }
            }
        } else {
            Analytics.logEvent("ua_re2_back", null)
        }

        // This runs after either branch's log call and before finish().
        val report = events.EventReport()
        report.add("ua_resultBack", null)
        events.EventReport.submit(report)
        finish()
    }

    /**
     * Uses the same connected/disconnected split as onBack, logging ua_re1 or ua_re2 without the
     * _back suffix.
     */
    override fun onShown() {
        if (ConnectionStatus.isConnected()) {
            Analytics.logEvent("ua_re1", null)
        } else {
            Analytics.logEvent("ua_re2", null)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun Content(
        innerPadding: I_2,
        composer: q_2,
        changed: Int
    ) {
        composer.R(2125812187)
        val modifierRoot = i_2.a
        val background: l_2 = b_2.g(
            a_2.b(c_2.c, com.bumptech.glide.d_2.T(2131755019, composer), null, j_2.c, 0.0f, null, 54),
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
        d_2.M(composer, columnPolicy, F0.j_2.e)
        d_2.M(composer, localMap, F0.j_2.d)
        val setCompositeKeyHash: F0.i_2 = F0.j_2.f
        if (composer.O || composer.H() != compositeKeyHash) {
            d.b_2.z(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
        }
        d_2.M(composer, materialized, F0.j_2.c)
        com.bumptech.glide.c_2.g(e_2.c0(2131952198, composer), composer, 0)
        val pair: Pair<s0.b_2, String>
        // Each branch opens R with its own key and closes it with p(false), so the two branches
        // are kept under different keys. Each branch yields a painter and a text that are unpacked
        // below.
        if (ConnectionStatus.isConnected()) {
            composer.R(845071875)
            val painter = com.bumptech.glide.d_2.T(2131755110, composer)
            val text = e_2.c0(2131952199, composer)
            pair = Pair(painter, text)
            composer.p(false)
        } else {
            composer.R(845198913)
            val painter = com.bumptech.glide.d_2.T(2131755111, composer)
            val text = e_2.c0(2131952200, composer)
            pair = Pair(painter, text)
            composer.p(false)
        }
        val topImg: s0.b_2 = pair.first
        val downText: String = pair.second

        u0_2.a(topImg, b_2.k(modifierRoot, 0.0f, 48f, 0.0f, 0.0f, 13), null, null, 0.0f, composer, 432, 120)

        val textColor = HexColor.parse("#0F1715")
        val fontSize = Q_2.r(18)
        val lineHeight = Q_2.r(21)
        val fontStyle: t_2 = t_2.c
        val fontWeight: R0.v_2 = R0.i_2.b
        val horizontalPadding = 40f
        C0.a(
            downText, b_2.j(modifierRoot, horizontalPadding, 0.0f, 2), textColor, fontSize, fontStyle, fontWeight,
            0L, f_2(3), lineHeight, 0, false, 0, 0, null, composer, 199728, 6, 129424
        )

        com.bumptech.glide.c_2.e(composer, c_2.c(modifierRoot, horizontalPadding))

        // A new ActivityAction(this, 4) is built when composer.h(this) returns true or the slot
        // holds the sentinel, so the stored action belongs to the current activity instance.
        val cardModifier: l_2 = b_2.j(modifierRoot, 20f, 0.0f, 2)
        composer.R(27288373)
        val activityChanged = composer.h(this)
        var click = composer.H()
        if (activityChanged || click === U.l_2.a) {
            click = ActivityAction(this, 4)
            composer.b0(click)
        }
        val onServerClick = click as () -> Unit
        composer.p(false)
        // ((changed shl 3) and 0x380) or 6 moves the 0x70 bits of changed up into 0x380 and sets 6
        // in the low bits. For example, changed = 0x30 gives 0x186. Bits 0x30 of this value are
        // zero, so serverCard always consults composer.h about onServerClick. Because (value and
        // 6) is non-zero, serverCard skips the modifier check.
        serverCard(cardModifier, onServerClick, composer, ((changed shl 3) and 0x380) or 6)
        composer.p(true)
        composer.p(false)
    }

    @Suppress("UNCHECKED_CAST")
    fun serverCard(
        modifier: l_2,
        onServerClick: () -> Unit,
        composer: q_2,
        changed: Int
    ) {
        composer.T(2095989484)
        // If the caller left the 6 bits clear, the result of composer.f(modifier) picks 4 or 2.
        // The 0x30 bits likewise get 32 or 16 from composer.h(onServerClick).
        var dirty: Int = if ((changed and 6) == 0) {
            changed or (if (composer.f(modifier)) 4 else 2)
        } else {
            changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.h(onServerClick)) 32 else 16)
        }
        // 0x13 keeps the values 16, 2 and 1. A result of 18 needs 16 and 2 set and 1 clear, and
        // composer.y() must also return true. From Content, 6|16 = 22 and 22 and 0x13 = 18, so the
        // body may be skipped. 6|32 = 38 gives 2, so the body runs. The restart call passes
        // changed or 1, so the result is at least 19 and the body runs.
        if ((dirty and 0x13) == 18 && composer.y()) {
            composer.M()
        } else {
            val modifierRoot = i_2.a
            val sized: l_2 = c_2.c(c_2.b(modifier, 1.0f), 68f)
            val white = w_2.d
            val cornerRadius = 16f
            val clipped: l_2 = t4.f_2.k(
                androidx.compose.foundation.a_2.b(sized, white, M.f_2.a(cornerRadius)),
                M.f_2.a(cornerRadius)
            )
            val borderColor = HexColor.parse("#F2F2F2")
            val compactSize = 12f
            val bordered: l_2 = t4.f_2.i(1f, borderColor, clipped, M.f_2.a(compactSize))
            composer.R(-449917959)
            // Only the value 32 in the 0x70 bits forces a new wrapper. With 16, or with bits the
            // caller supplied, the stored wrapper is reused unless the slot still holds the
            // sentinel.
            val clickChanged = (dirty and 0x70) == 32
            var click = composer.H()
            if (clickChanged || click === U.l_2.a) {
                // The wrapper looks up onServerClick only when it is invoked. It forwards to the
                // callback it captured when it was built.
                click = { onServerClick() }
                composer.b0(click)
            }
            val onCardClick = click as () -> Unit
            composer.p(false)
            val clickable: l_2 = b_2.j(androidx.compose.foundation.d_2.b(bordered, onCardClick), cornerRadius, 0.0f, 2)
            val vertical: g0.c_2 = g0.a_2.w
            val rowPolicy: S_2 = P_2.a(h_2.a, vertical, composer, 48)
            val compositeKeyHash = composer.P
            val localMap: j0_2 = composer.m()
            val materialized: l_2 = m_2.d(composer, clickable)
            val constructor: p_2 = F0.j_2.b
            composer.V()
            if (composer.O) {
                composer.l(constructor)
            } else {
                composer.e0()
            }
            d_2.M(composer, rowPolicy, F0.j_2.e)
            d_2.M(composer, localMap, F0.j_2.d)
            val setCompositeKeyHash: F0.i_2 = F0.j_2.f
            if (composer.O || composer.H() != compositeKeyHash) {
                d.b_2.z(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            d_2.M(composer, materialized, F0.j_2.c)
            // The flag painter and the title both come from ServerRepository.current, which is
            // read on each pass.
            u0_2.a(
                com.bumptech.glide.d_2.T(ServerRepository.current.flagRes, composer), modifierRoot, null, null,
                0.0f, composer, 432, 120
            )
            val server: Server = ServerRepository.current
            // Adds the location suffix unless the default server is selected
            val title = U.m_2.p(
                server.name,
                if (server != ServerRepository.defaultServer()) d.b_2.s(" - ", ServerRepository.current.location) else ""
            )
            val textColor = HexColor.parse("#0F1715")
            val fontSize = Q_2.r(14)
            val lineHeight = Q_2.r(24)
            val fontStyle: t_2 = t_2.c
            val fontWeight: R0.v_2 = R0.i_2.b
            C0.a(
                title, Analytics.fillRow(b_2.j(modifierRoot, compactSize, 0.0f, 2)), textColor, fontSize, fontStyle,
                fontWeight, 0L, null, lineHeight, 2, false, 1, 0, null, composer, 199680, 3126, 119696
            )
            u0_2.a(
                com.bumptech.glide.d_2.T(2131755099, composer), c_2.f(modifierRoot, 20f), null,
                null, 0.0f, composer, 432, 120
            )
            // p(true) pairs with this row's V(). The T(2095989484) call at the top is followed at
            // the end by composer.r().
            composer.p(true)
        }
        // When r() returns a scope, its d field is set to a lambda that calls serverCard again
        // with the same modifier, the same onServerClick and changed or 1. When r() returns null,
        // nothing is registered.
        val scope: n0_2? = composer.r()
        if (scope != null) {
            scope.d = { nextComposer: q_2, _: Int ->
                serverCard(modifier, onServerClick, nextComposer, changed or 1)
            }
        }
    }
}
