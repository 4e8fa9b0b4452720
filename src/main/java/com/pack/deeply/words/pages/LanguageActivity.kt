/*
 * Builds a white, padded column that shows a string-resource element and then calls e_2.c with a
 * 12f-spaced arrangement, padding insets and a remembered item callback. The callback is a
 * ScreenAction bound to this activity, stored in a composer slot and rebuilt only when the change
 * bits or the composer report that the activity changed.
 */
package com.pack.deeply.words.pages

import androidx.compose.foundation.a_2
import androidx.compose.foundation.layout.b_2
import androidx.compose.foundation.layout.c_2
import base.BaseScreenActivity
import base.ScreenAction
import color.ColorValues
import color.RectShape
import com.bumptech.glide.e_2
import hashing.HashSetter
import layout.Arrangements
import layout.ColumnPolicies
import layout.FixedPaddingInsets
import layout.PaddingInsets
import modifier.Alignments
import modifier.Modifiers
import node.NodeOps
import node.NodeSetter
import runtime.Remembered
import runtime.RuntimeHelpers
import runtime.UiComposer

class LanguageActivity : BaseScreenActivity() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun Content(innerPadding: PaddingInsets, composer: UiComposer, changed: Int) {
        composer.startGroup(423267301)
        val modifier = b_2.g(a_2.b(c_2.c, ColorValues.white, RectShape.instance), innerPadding)
        val alignment = Alignments.horizontalCenter
        val columnMeasurePolicy =
            ColumnPolicies.measurePolicy(Arrangements.top, alignment, composer, 48)
        // As in the other screens, the compound key is read before the node opens, so the
        // composite hash matches this position.
        val key = composer.compoundKey
        val localMap = composer.currentLocals()
        val composedModifier = Modifiers.materialize(composer, modifier)
        val nodeFactory = NodeOps.factory
        composer.startNode()
        if (composer.inserting) {
            composer.createNode(nodeFactory)
        } else {
            composer.useNode()
        }
        RuntimeHelpers.setNode(composer, columnMeasurePolicy, NodeOps.setMeasurePolicy)
        RuntimeHelpers.setNode(composer, localMap, NodeOps.setLocalMap)
        val setCurrent: NodeSetter = NodeOps.setCompositeHash
        if (composer.inserting || composer.rememberedValue() != key) {
            HashSetter.update(
                key,
                composer,
                key,
                setCurrent
            )
        }
        RuntimeHelpers.setNode(composer, composedModifier, NodeOps.setModifier)
        com.bumptech.glide.c_2.g(
            e_2.c0(2131951882, composer), composer, 0
        )
        val cells: FixedPaddingInsets = b_2.a(2f, 16f)
        val arrangement = Arrangements.spacedBy(12f)
        composer.startGroup(-895593906)
        // The item callback is rebuilt only when the activity instance changes
        val activityChanged =
            ((changed and 0x70) xor 0x30) > 32 && composer.changed(this) || (changed and 0x30) == 32
        // If changed and 0x70 is 0x20, changed and 0x30 equals 32 and a new ScreenAction is
        // stored; with 0 the composer compares this instance; with 0x10 the stored callback is
        // kept.
        var rememberValue = composer.rememberedValue()
        if (activityChanged || rememberValue === Remembered.empty) {
            rememberValue = ScreenAction(this, 3)
            composer.updateRemembered(rememberValue)
        }
        // The remembered value is cast to a one-argument function, so ScreenAction must accept a
        // single argument of any type.
        val item = rememberValue as (Any?) -> Unit
        composer.endGroup(false)
        e_2.c(
            24966,
            234,
            null,
            arrangement,
            cells,
            null,
            composer,
            null,
            c_2.c,
            item,
            false
        )
        // Closes the column node first, then the group opened at the top of Content.
        composer.endGroup(true)
        composer.endGroup(false)
    }
}
