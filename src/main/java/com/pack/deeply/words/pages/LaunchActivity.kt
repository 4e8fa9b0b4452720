/*
 * Shows the launch screen and starts the work that runs while it is visible. Content emits a
 * full-screen box with the bg1 background and innerPadding, a logo column with the app name, a
 * second app-name text and a bottom progress track. The track's filled part reads a remembered
 * AnimValue. That same AnimValue goes, with a remembered coroutine scope and the lifecycle owner,
 * into a LifecycleObserverEffect registered as a disposable effect. onStart records a first-open
 * time when none is reported and launches LaunchTask in the lifecycle scope, and onStop cancels
 * that job, so the task runs again on every return to the foreground.
 */
package com.pack.deeply.words.pages

import analytics.EventCompanion
import androidx.compose.foundation.layout.b_2
import androidx.compose.foundation.layout.c_2
import androidx.compose.ui.draw.a_2
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.w_2
import animation.AnimValue
import animation.AnimValueFactory
import base.BaseActivity
import com.bumptech.glide.d_2
import com.bumptech.glide.e_2
import com.pack.deeply.words.R
import composelayout.Arrangements
import composelayout.BoxLayouts
import composelayout.ColumnPolicies
import composelayout.PaddingInsets
import coroutines.CoroutineBuilders
import coroutines.TaskHandle
import graphics.Colors
import kotlin.jvm.functions.Function1
import lifecyclelocal.Locals
import manager.LanguageManager
import material.TextViews
import measure.ScaleModes
import node.NodeOps
import runtime.ComposerState
import runtime.Composers
import runtime.Effects
import runtime.ScopeHolder
import setup.NodeHelpers
import shapes.RoundedShapes
import support.TextUnits
import tasks.LaunchTask
import tasks.LifecycleObserverEffect
import theme.AppFonts
import theme.ColorParser
import typography.TextWeight
import ui.Alignments
import ui.BiasPosition
import ui.EmptyModifier
import ui.Modifiers
import utils.Shared

class LaunchActivity : BaseActivity() {
    /**
     * Handle of the LaunchTask started in onStart; kept so onStop can cancel it, and replaced on
     * each onStart.
     */
    var launchJob: TaskHandle? = null

    /**
     * Overrides the base hook with an empty body, so a back press triggers no action from this
     * activity.
     */
    override fun onBack() {}

    override fun Content(
        innerPadding: PaddingInsets,
        composer: ComposerState?,
        i1: Int
    ) {
        // Opens the screen's group. The final endGroup(false) closes it, after the two node groups
        // nested inside it have been closed.
        composer!!.startGroup(-361265617)
        val modifier = EmptyModifier.instance
        // Root modifier chain: the bg1 image with crop scaling, then c_2.c, then innerPadding
        // through b_2.g.
        val boxModifier = b_2.g(
            a_2.b(modifier, d_2.T(R.drawable.bg1, composer), null, ScaleModes.crop, 0.0f, null, 54)
                .then(c_2.c),
            innerPadding
        )
        val topStart = Alignments.topStart
        val boxPolicy = BoxLayouts.measurePolicy(topStart, false)
        // Emit the root box node
        val keyHash = composer.keyHash
        val locals = composer.currentLocals()
        val materialized = Modifiers.materialize(composer, boxModifier)
        val nodeFactory = NodeOps.nodeFactory
        composer.startNode()
        if (composer.inserting) {
            composer.createNode(nodeFactory)
        } else {
            composer.useNode()
        }
        val setPolicy = NodeOps.setPolicy
        Effects.set(composer, boxPolicy, setPolicy)
        val setLocals = NodeOps.setLocals
        Effects.set(composer, locals, setLocals)
        val setKeyHash = NodeOps.setKeyHash
        // The key hash is written only when the node is new or the stored hash differs, so
        // unchanged recompositions skip the setter.
        if (composer.inserting || composer.rememberedValue() != keyHash) {
            NodeHelpers.applyKeyHash(keyHash, composer, keyHash, setKeyHash)
        }
        val setModifier = NodeOps.setModifier
        Effects.set(composer, materialized, setModifier)
        val boxScope = androidx.compose.foundation.layout.a_2.a
        val columnModifier = boxScope.a(c_2.b(modifier, 1.0f), BiasPosition(0.0f, -0.4f))
        val centerHorizontally = Alignments.centerHorizontally
        val columnPolicy = ColumnPolicies.create(Arrangements.top, centerHorizontally, composer, 48)
        // Emit the logo column node
        val columnKeyHash = composer.keyHash
        val columnLocals = composer.currentLocals()
        val columnMaterialized = Modifiers.materialize(composer, columnModifier)
        composer.startNode()
        if (composer.inserting) {
            composer.createNode(nodeFactory)
        } else {
            composer.useNode()
        }
        Effects.set(composer, columnPolicy, setPolicy)
        Effects.set(composer, columnLocals, setLocals)
        if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
            NodeHelpers.applyKeyHash(columnKeyHash, composer, columnKeyHash, setKeyHash)
        }
        Effects.set(composer, columnMaterialized, setModifier)
        Shared.image(
            d_2.T(R.drawable.ic_logo, composer),
            null,
            null,
            null,
            0.0f,
            composer,
            48,
            124
        )
        // App name under the logo, 20 sp text on a 27 sp line, using the main weight and font set.
        val title = e_2.c0(R.string.app_name, composer)
        val textColor = ColorParser.parse("#0F1715")
        val fontSize = TextUnits.sp(20)
        val lineHeight = TextUnits.sp(27)
        val weight = TextWeight.main
        val fontSet = AppFonts.main
        TextViews.text(
            title,
            b_2.k(modifier, 0.0f, 16f, 0.0f, 0.0f, 13),
            textColor,
            fontSize,
            weight,
            fontSet,
            0L,
            null,
            lineHeight,
            0,
            false,
            0,
            0, null,
            composer, 1772592, 6, 129936
        )
        // Closes the column node, so the text and progress bar that follow are children of the
        // root box, not of the column.
        composer.endGroup(true)
        // The lifecycle owner keys both the rebuild of the observer effect and the disposable
        // effect below.
        val lifecycleOwner = composer.consume(Locals.lifecycleOwner) as w_2
        composer.startGroup(-1521649787)
        // Created only when the slot still holds the empty marker, so later recompositions get the
        // same AnimValue back and the progress is not reset.
        var rememberedValue =
            composer.rememberedValue()
        val empty = Composers.empty
        if (rememberedValue === empty) {
            rememberedValue = AnimValueFactory.create()
            composer.updateRememberedValue(rememberedValue)
        }
        val state = rememberedValue as AnimValue
        composer.endGroup(false)
        // Same remember pattern for a coroutine scope wrapped in ScopeHolder, so one scope lives
        // as long as this call stays in composition.
        var rememberedValue3 =
            composer.rememberedValue()
        if (rememberedValue3 === empty) {
            val scope = Effects.createScope(kotlin.coroutines.j_2.a, composer)
            val holder = ScopeHolder(scope)
            composer.updateRememberedValue(holder)
            rememberedValue3 = holder
        }
        val coroutineScope = (rememberedValue3 as ScopeHolder).scope
        composer.startGroup(-1521644349)
        // Boolean or does not short-circuit, so changed() runs for all three keys on every pass
        // and the composer's slot reads keep the same order. If any key differs, a new
        // LifecycleObserverEffect is built from the current values.
        val changed = composer.changed(coroutineScope) or composer.changed(state) or composer.changed(lifecycleOwner)
        var rememberedValue2 =
            composer.rememberedValue()
        if (changed || rememberedValue2 === empty) {
            rememberedValue2 = LifecycleObserverEffect(lifecycleOwner, coroutineScope, state, 0)
            composer.updateRememberedValue(rememberedValue2)
        }
        @Suppress("UNCHECKED_CAST")
        val effect = rememberedValue2 as Function1<Any?, Any?>
        composer.endGroup(false)
        // Keyed on lifecycleOwner, so the effect is disposed and set up again when the owner
        // changes.
        Effects.disposableEffect(lifecycleOwner, effect, composer)
        // Second app-name text, white and with no modifier, so the box places it by its topStart
        // policy rather than inside the column.
        TextViews.text(
            e_2.c0(R.string.app_name, composer),
            modifier,
            Colors.white,
            TextUnits.sp(20),
            weight,
            fontSet,
            0L,
            null,
            TextUnits.sp(27),
            0,
            false,
            0,
            0,
            null,
            composer,
            1772976,
            6,
            129936
        )
        // Progress bar track at the bottom of the screen
        val shape = RoundedShapes.of(3)
        // Track: aligned to the bottom center of the root box. It shares one rounded shape of 3
        // with the fill, so both have the same corners.
        val barModifier = boxScope.a(
            androidx.compose.foundation.a_2.b(
                c_2.c(c_2.b(b_2.k(modifier, 0.0f, 0.0f, 0.0f, 64f, 7), 0.75f), 4f),
                ColorParser.parse("#ECECEC"),
                shape
            ),
            Alignments.bottomCenter
        )
        val barPolicy = BoxLayouts.measurePolicy(topStart, false)
        val barKeyHash = composer.keyHash
        val barLocals = composer.currentLocals()
        val barMaterialized = Modifiers.materialize(composer, barModifier)
        composer.startNode()
        if (composer.inserting) {
            composer.createNode(nodeFactory)
        } else {
            composer.useNode()
        }
        Effects.set(composer, barPolicy, setPolicy)
        Effects.set(composer, barLocals, setLocals)
        if (composer.inserting || composer.rememberedValue() != barKeyHash) {
            NodeHelpers.applyKeyHash(barKeyHash, composer, barKeyHash, setKeyHash)
        }
        Effects.set(composer, barMaterialized, setModifier)
        // Filled part, its width follows the animated progress
        BoxLayouts.emptyBox(
            androidx.compose.foundation.a_2.b(
                c_2.b(modifier, (state.currentValue() as Number).toFloat()).then(c_2.b),
                ColorParser.parse("#0F1715"),
                shape
            ),
            composer,
            0
        )
        // Closes the bar node, then the root box node, then the screen group, in reverse order of
        // opening.
        composer.endGroup(true)
        composer.endGroup(true)
        composer.endGroup(false)
    }

    override fun onStart() {
        super.onStart()
        EventCompanion.prepare()
        // The current time is stored under app_first_open_time_for_pay only when getFirstOpenTime
        // reports 0, so this code never overwrites an earlier value.
        if (LanguageManager.getFirstOpenTime() == 0L) {
            val currentTimeMillis = System.currentTimeMillis()
            Shared.store().putLong("app_first_open_time_for_pay", currentTimeMillis)
        }
        // Launched on every onStart in lifecycleScope. The handle is kept so onStop can end the
        // task early.
        launchJob = CoroutineBuilders.launch(
            lifecycleScope,
            null, null,
            LaunchTask(this, null),
            3
        )
    }

    override fun onStop() {
        super.onStop()
        // Stops LaunchTask when the screen leaves the foreground. launchJob stays null if onStart
        // never ran.
        launchJob?.cancel(null)
    }

    companion object {
        const val DEFAULT_INT = 0
    }
}
