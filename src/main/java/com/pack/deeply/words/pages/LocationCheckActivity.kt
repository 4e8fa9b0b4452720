/*
 * Builds a screen with a caption and a white rounded card listing four location fields. Content
 * emits a root column over the bg_location background, then the card column. Inside the card, a
 * loop emits one row per field, pairing a label resource with the ip, city, region or country
 * string read from GeoLocation.info(). Dividers separate the rows. All UI is emitted directly
 * through the composer, so each startNode or startGroup is matched by an endGroup in reverse
 * order.
 */
package com.pack.deeply.words.pages

import androidx.compose.foundation.layout.b_2
import androidx.compose.foundation.layout.c_2
import androidx.compose.ui.draw.a_2
import base.BaseActivity
import com.bumptech.glide.d_2
import com.bumptech.glide.e_2
import com.pack.deeply.words.R
import composelayout.Arrangements
import composelayout.ColumnPolicies
import composelayout.PaddingInsets
import composelayout.RowPolicies
import geo.GeoLocation
import graphics.Colors
import graphics.Shapes
import kotlin.Pair
import material.TextViews
import measure.ScaleModes
import node.NodeOps
import runtime.ComposerState
import runtime.Effects
import setup.NodeHelpers
import shapes.RoundedShapes
import support.TextUnits
import theme.ColorParser
import typography.FontSets
import typography.TextWeight
import ui.Alignments
import ui.EmptyModifier
import ui.Modifiers

class LocationCheckActivity : BaseActivity() {
    override fun Content(innerPadding: PaddingInsets, composer: ComposerState?, i1: Int) {
        // This group is closed by the last endGroup(false), after the card and root column nodes
        // are closed.
        composer!!.startGroup(1048262331)
        val modifier = EmptyModifier.instance
        // Unlike the child modifiers, this chain starts from c_2.c instead of the empty modifier.
        // It then adds the cropped bg_location image and innerPadding.
        val rootModifier = b_2.g(
            a_2.b(c_2.c, d_2.T(R.drawable.bg_location, composer), null, ScaleModes.crop, 0.0f, null, 54),
            innerPadding
        )
        val centerHorizontally = Alignments.centerHorizontally
        val arrangement = Arrangements.top
        val columnPolicy = ColumnPolicies.create(arrangement, centerHorizontally, composer, 48)
        // Emit the root column node
        val keyHash = composer.keyHash
        val locals = composer.currentLocals()
        val materialized = Modifiers.materialize(composer, rootModifier)
        val nodeFactory = NodeOps.nodeFactory
        composer.startNode()
        if (composer.inserting) {
            composer.createNode(nodeFactory)
        } else {
            composer.useNode()
        }
        val setPolicy = NodeOps.setPolicy
        Effects.set(composer, columnPolicy, setPolicy)
        val setLocals = NodeOps.setLocals
        Effects.set(composer, locals, setLocals)
        val setKeyHash = NodeOps.setKeyHash
        // Writes the key hash only for a new node or a changed hash.
        if (composer.inserting || composer.rememberedValue() != keyHash) {
            NodeHelpers.applyKeyHash(keyHash, composer, keyHash, setKeyHash)
        }
        val setModifier = NodeOps.setModifier
        Effects.set(composer, materialized, setModifier)
        com.bumptech.glide.c_2.g(e_2.c0(R.string.loc_cap, composer), composer, 0)
        com.bumptech.glide.c_2.e(composer, c_2.c(modifier, 192f))
        // Each field comes from a separate GeoLocation.info() call during composition, and is
        // shown as the raw string with no formatting.
        val ip = GeoLocation.info().optString("ip")
        val city = GeoLocation.info().optString("city")
        val region = GeoLocation.info().optString("region")
        val country = GeoLocation.info().optString("country")
        val cardModifier = b_2.j(
            androidx.compose.foundation.a_2.b(
                b_2.j(c_2.b(modifier, 1.0f), 20f, 0.0f, 2),
                Colors.white,
                RoundedShapes.of(16)
            ),
            21f,
            0.0f,
            2
        )
        // Card children use Alignments.start with no spacing flags, while the root column centers
        // its children horizontally.
        val cardPolicy = ColumnPolicies.create(arrangement, Alignments.start, composer, 0)
        // Emit the card column node
        val cardKeyHash = composer.keyHash
        val cardLocals = composer.currentLocals()
        val cardMaterialized = Modifiers.materialize(composer, cardModifier)
        composer.startNode()
        if (composer.inserting) {
            composer.createNode(nodeFactory)
        } else {
            composer.useNode()
        }
        Effects.set(composer, cardPolicy, setPolicy)
        Effects.set(composer, cardLocals, setLocals)
        if (composer.inserting || composer.rememberedValue() != cardKeyHash) {
            NodeHelpers.applyKeyHash(cardKeyHash, composer, cardKeyHash, setKeyHash)
        }
        Effects.set(composer, cardMaterialized, setModifier)
        // One group wraps the whole loop, so the four row nodes and their dividers sit under a
        // single key.
        composer.startGroup(2089976903)
        var index = 0
        // Runs for index 0 to 3, one row per field. Index chooses which label and value pair is
        // built.
        while (true) {
            if (index >= 4) break
            // Each branch opens its own group key, so the label read in one branch keeps slots
            // separate from the other branches.
            val pair = when (index) {
                0 -> {
                    composer.startGroup(2089978915)
                    Pair(e_2.c0(R.string.loc_cap_IP, composer), ip)
                    .also { composer.endGroup(false) } }

                1 -> {
                    composer.startGroup(2089980935)
                    Pair(e_2.c0(R.string.loc_cap_City, composer), city)
                    .also { composer.endGroup(false) } }

                2 -> {
                    composer.startGroup(2089983083)
                    Pair(e_2.c0(R.string.loc_cap_area, composer), region)
                    .also { composer.endGroup(false) } }

                else -> {
                    composer.startGroup(2089985452)
                    Pair(e_2.c0(R.string.loc_cap_country, composer), country)
                    .also { composer.endGroup(false) } } }
            val string = pair.component1()
            val string2 = pair.component2()
            val rowModifier = c_2.c(c_2.b(modifier, 1.0f), 56f)
            val alignment = Alignments.centerVertically
            // The row uses spaceBetween with vertical centering, so the label and value texts go
            // to opposite ends of the 56-tall row.
            val row = RowPolicies.create(
                Arrangements.spaceBetween, alignment,
                composer,
                54
            )
            // Emit one label/value row node
            val rowKeyHash = composer.keyHash
            val rowLocals = composer.currentLocals()
            val rowMaterialized = Modifiers.materialize(composer, rowModifier)
            composer.startNode()
            if (composer.inserting) {
                composer.createNode(NodeOps.nodeFactory)
            } else {
                composer.useNode()
            }
            Effects.set(composer, row, NodeOps.setPolicy)
            Effects.set(composer, rowLocals, NodeOps.setLocals)
            val rowSetKeyHash = NodeOps.setKeyHash
            if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                NodeHelpers.applyKeyHash(rowKeyHash, composer, rowKeyHash, rowSetKeyHash)
            }
            Effects.set(composer, rowMaterialized, NodeOps.setModifier)
            val labelColor = ColorParser.parse("#828282")
            val fontSize = TextUnits.sp(16)
            val lineHeight = TextUnits.sp(19)
            val weight = TextWeight.main
            val fontSet = FontSets.defaultSet
            // Label text: 16 sp on a 19 sp line. The value below uses the same size, weight and
            // font set, with a different color.
            TextViews.text(
                string,
                modifier,
                labelColor,
                fontSize,
                weight, fontSet, 0L,
                null, lineHeight, 0, false, 0, 0, null, composer,
                199728, 6, 129936
            )
            TextViews.text(
                string2,
                modifier,
                ColorParser.parse("#252C2B"),
                TextUnits.sp(16),
                weight, fontSet, 0L,
                null, TextUnits.sp(19), 0, false, 0, 0, null, composer,
                199728, 6, 129936
            )
            // Closes the row node before the divider, so the divider is a sibling of the row in
            // the card, not inside it.
            composer.endGroup(true)
            // Started on every pass, even for the last row, so the slot layout is the same whether
            // or not a divider is emitted. Four rows give three dividers.
            composer.startGroup(2090013589)
            // Divider between rows, none after the last one
            if (index != 3) {
                com.bumptech.glide.c_2.e(
                    composer,
                    androidx.compose.foundation.a_2.b(
                        c_2.c(c_2.b(modifier, 1.0f), 1f),
                        Colors.withAlpha(Colors.black, 0.05f),
                        Shapes.rectangle
                    )
                )
            }
            composer.endGroup(false)
            index++
        }
        // Closes the loop group, the card node, the root column node and the screen group, in that
        // order.
        composer.endGroup(false)
        composer.endGroup(true)
        composer.endGroup(true)
        composer.endGroup(false)
    }
}
