/*
 * Builds a white, padded column screen that stacks two string-resource elements and two styled
 * text lines, a row with a horizontal pager between step arrows, a row of page-indicator dots, a
 * rounded action button and a bottom gap. Content drives the UI composer by hand: each layout
 * opens a node, sets its measure policy, locals, composite hash and modifier, emits its children
 * and then closes the node, and each startGroup is matched by an endGroup in the same order. The
 * pager state, a mirrored page index and one coroutine scope are remembered in composer slots and
 * shared by the arrows and dots, whose remembered click handlers receive them. drawOption composes
 * an image and a question text chosen by index, and registers itself with the composer to be
 * re-run on restart.
 */
package com.pack.deeply.words.pages

import actions.IndicatorClick
import actions.OptionRestarter
import actions.PageStepAction
import actions.PagerContent
import androidx.compose.foundation.a_2
import androidx.compose.foundation.layout.b_2
import androidx.compose.foundation.layout.c_2
import base.BaseScreenActivity
import callbacks.ActivityAction
import color.ColorValues
import color.RectShape
import com.bumptech.glide.e_2
import composables.ComposableLambdas
import drawing.ModifierClips
import font.Fonts
import font.Weight
import hashing.HashSetter
import image.Images
import layout.Arrangements
import layout.Boxes
import layout.ColumnPolicies
import layout.PaddingInsets
import layout.RowPolicies
import measure.ContentScales
import modifier.Alignments
import modifier.ModifierRoot
import modifier.Modifiers
import modifier.UiModifier
import node.NodeOps
import node.NodeSetter
import pager.PagerStates
import providers.ValueProvider
import runtime.IntState
import runtime.Remembered
import runtime.RuntimeHelpers
import runtime.ScopeHolder
import runtime.UiComposer
import shapes.CornerShapes
import style.TextAlignment
import text.Texts
import units.Analytics
import units.TextSizes
import util.HexColors

class KillSwitchActivity : BaseScreenActivity() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * innerPadding reaches only the root column's modifier. Of changed, only the bits under 0x70
     * are read, to decide whether the button handler is rebuilt.
     */
    override fun Content(innerPadding: PaddingInsets, composer: UiComposer, changed: Int) {
        composer.startGroup(-9236879)
        // Every child modifier chain starts from this plain root instance, so children do not
        // inherit the root column's background or padding.
        val emptyModifier = ModifierRoot.instance
        val modifier = b_2.g(a_2.b(c_2.c, ColorValues.white, RectShape.instance), innerPadding)
        val alignment = Alignments.horizontalCenter
        val rowMeasurePolicy =
            ColumnPolicies.measurePolicy(Arrangements.top, alignment, composer, 48)
        // The compound key is read before startNode, so the hash stored on the node reflects this
        // call position in the composition.
        val key = composer.compoundKey
        val localMap = composer.currentLocals()
        // This is a var because the same variable is reused for the modifiers of the arrow row and
        // the indicator row further down.
        var composedModifier: UiModifier = Modifiers.materialize(composer, modifier)
        val nodeFactory = NodeOps.factory
        composer.startNode()
        // On first composition inserting is true and a new node is created from the factory; on
        // later passes the existing node is reused and only its settings are refreshed.
        if (composer.inserting) {
            composer.createNode(nodeFactory)
        } else {
            composer.useNode()
        }
        RuntimeHelpers.setNode(composer, rowMeasurePolicy, NodeOps.setMeasurePolicy)
        RuntimeHelpers.setNode(composer, localMap, NodeOps.setLocalMap)
        val setCurrent: NodeSetter = NodeOps.setCompositeHash
        // The composite hash is written only when the node is new or the remembered value differs
        // from the key, so an unchanged node is not updated again on every recomposition.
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
            e_2.c0(2131951870, composer), composer, 0
        )
        Texts.text(
            e_2.c0(2131952371, composer),
            b_2.k(
                emptyModifier,
                0.0f,
                40f,
                0.0f,
                0.0f,
                13
            ),
            HexColors.parse(
                "#0F1715"
            ),
            TextSizes.sp(16),
            Weight.titleWeight,
            Fonts.appFont,
            0L,
            null,
            TextSizes.sp(19),
            0, false, 0, 0, null, composer, 199728, 6, 129936
        )
        Texts.text(
            e_2.c0(2131951873, composer),
            b_2.k(
                emptyModifier,
                20f,
                12f,
                20f,
                0.0f,
                8
            ),
            ColorValues.withAlpha(
                HexColors.parse(
                    "#0B0D0F"
                ), 0.6f
            ),
            TextSizes.sp(14),
            Weight.bodyWeight,
            Fonts.appFont,
            0L,
            TextAlignment(
                3
            ),
            TextSizes.sp(20),
            0, false, 0, 0, null, composer, 199680, 6, 129424
        )
        // The page-count provider is created only when its slot still holds the empty sentinel
        // (compared by identity), so later recompositions reuse the same provider instance.
        composer.startGroup(-999048389)
        var rememberState = composer.rememberedValue()
        val empty = Remembered.empty
        if (rememberState === empty) {
            val pageCount = ValueProvider(8)
            composer.updateRemembered(pageCount)
            rememberState = pageCount
        }
        composer.endGroup(false)
        // The remembered provider is cast to a () -> Int lambda and handed to
        // PagerStates.remember, which returns the pager state that the arrows, the pager and the
        // dots all share.
        val pagerState = PagerStates.remember(rememberState as () -> Int, composer)
        val currentPage = pagerState.currentPage()
        composer.startGroup(-999046140)
        // A new IntState is made whenever the pager's current page differs from the value recorded
        // on the last pass, e.g. after a move from page 2 to page 3 changedInt is true and the
        // state now holds 3, so the arrow checks below read a fresh index.
        val pageChanged = composer.changedInt(currentPage)
        var rememberValue = composer.rememberedValue()
        if (pageChanged || rememberValue === empty) {
            rememberValue = RuntimeHelpers.intStateOf(pagerState.currentPage())
            composer.updateRemembered(rememberValue)
        }
        val state = rememberValue as IntState
        composer.endGroup(false)
        rememberValue = composer.rememberedValue()
        // The coroutine scope is created once and wrapped in a ScopeHolder, so every later pass
        // gets the same scope and the click handlers built below capture a stable instance.
        if (rememberValue === empty) {
            val rememberCoroutineScope = RuntimeHelpers.coroutineScope(
                kotlin.coroutines.j_2.a,
                composer
            )
            val holder = ScopeHolder(rememberCoroutineScope)
            composer.updateRemembered(holder)
            rememberValue = holder
        }
        val rememberCoroutineScope1 = (rememberValue as ScopeHolder).scope
        val modifier1 = b_2.k(
            emptyModifier,
            10f,
            40f,
            10f,
            0.0f,
            8
        )
        // Arrows and pager sit in a row that starts at the leading edge, with every child centred
        // vertically.
        val rowMeasurePolicy1 =
            RowPolicies.measurePolicy(Arrangements.start, Alignments.verticalCenter, composer, 0)
        val rowKey = composer.compoundKey
        val modifier2 = composer.currentLocals()
        composedModifier = Modifiers.materialize(composer, modifier1)
        composer.startNode()
        if (composer.inserting) {
            composer.createNode(nodeFactory)
        } else {
            composer.useNode()
        }
        RuntimeHelpers.setNode(composer, rowMeasurePolicy1, NodeOps.setMeasurePolicy)
        RuntimeHelpers.setNode(composer, modifier2, NodeOps.setLocalMap)
        if (composer.inserting || composer.rememberedValue() != rowKey) {
            HashSetter.update(
                rowKey,
                composer,
                rowKey,
                setCurrent
            )
        }
        RuntimeHelpers.setNode(composer, composedModifier, NodeOps.setModifier)
        // Previous-page arrow, replaced by a spacer on the first page
        if (state.intValue() != 0) {
            // Each branch uses its own group key, so switching between arrow and spacer replaces
            // that group without disturbing the slots of later children.
            composer.startGroup(1261082007)
            val painter = com.bumptech.glide.d_2.T(2131755011, composer)
            val arrowModifier = b_2.k(
                emptyModifier,
                0.0f,
                60f,
                0.0f,
                0.0f,
                13
            )
            composer.startGroup(-1760429010)
            // The non-short-circuit or makes all three checks run on every pass, since each one
            // reads and records its own slot; the handler is rebuilt only if the scope, the pager
            // state or the index state changed.
            val invalid = composer.changedInstance(rememberCoroutineScope1) or
                composer.changed(pagerState) or composer.changed(state)
            var onClick = composer.rememberedValue()
            if (invalid || onClick === empty) {
                // The last argument, 0 here and 1 for the other arrow, is the only difference
                // between the two arrows' handlers.
                onClick = PageStepAction(rememberCoroutineScope1, pagerState, state, 0)
                composer.updateRemembered(onClick)
            }
            val onClickAction = onClick as () -> Unit
            composer.endGroup(false)
            Images.image(
                painter,
                androidx.compose.foundation.d_2.b(arrowModifier, onClickAction),
                null,
                null,
                0.0f,
                composer,
                48,
                120
            )
            composer.endGroup(false)
        } else {
            composer.startGroup(1261476730)
            com.bumptech.glide.c_2.e(composer, c_2.f(emptyModifier, 20f))
            composer.endGroup(false)
        }
        // The pager gets its page content from a PagerContent holding this activity, wrapped in a
        // remembered composable lambda so the same lambda instance is reused across
        // recompositions.
        com.bumptech.glide.c_2.b(
            pagerState,
            b_2.j(
                Analytics.fullWidth(
                    emptyModifier
                ), 4f, 0.0f, 2
            ),
            null,
            null,
            0.0f,
            Alignments.verticalCenter,
            null,
            false,
            null,
            null,
            ComposableLambdas.rememberLambda(225168629, PagerContent(this), composer),
            composer,
            1572864
        )
        // Next-page arrow, replaced by a spacer on the last page
        if (state.intValue() != pagerState.pageCount() - 1) {
            // The bound is computed from the pager's own page count, e.g. with 8 pages this arrow
            // is hidden while the mirrored index is 7.
            composer.startGroup(1261993686)
            val painter = com.bumptech.glide.d_2.T(2131755012, composer)
            val arrowModifier = b_2.k(
                emptyModifier,
                0.0f,
                60f,
                0.0f,
                0.0f,
                13
            )
            composer.startGroup(-1760399570)
            val invalid = composer.changedInstance(rememberCoroutineScope1) or
                composer.changed(pagerState) or composer.changed(state)
            var onClick = composer.rememberedValue()
            if (invalid || onClick === empty) {
                onClick = PageStepAction(rememberCoroutineScope1, pagerState, state, 1)
                composer.updateRemembered(onClick)
            }
            val onClickAction = onClick as () -> Unit
            composer.endGroup(false)
            Images.image(
                painter,
                androidx.compose.foundation.d_2.b(arrowModifier, onClickAction),
                null,
                null,
                0.0f,
                composer,
                48,
                120
            )
            composer.endGroup(false)
        } else {
            composer.startGroup(1262389370)
            com.bumptech.glide.c_2.e(composer, c_2.f(emptyModifier, 20f))
            composer.endGroup(false)
        }
        // Closes the row node that holds the arrows and the pager.
        composer.endGroup(true)
        val indicatorModifier = c_2.i(
            b_2.k(
                emptyModifier,
                0.0f,
                16f,
                0.0f,
                0.0f,
                13
            ), 3
        )
        // The dots are laid out with a fixed 6f gap between neighbours and are centred vertically.
        val rowMeasurePolicy2 = RowPolicies.measurePolicy(
            Arrangements.spacedBy(6f),
            Alignments.verticalCenter,
            composer,
            6
        )
        val indicatorKey = composer.compoundKey
        val localMap1 = composer.currentLocals()
        composedModifier = Modifiers.materialize(
            composer,
            indicatorModifier
        )
        composer.startNode()
        if (composer.inserting) {
            composer.createNode(nodeFactory)
        } else {
            composer.useNode()
        }
        RuntimeHelpers.setNode(composer, rowMeasurePolicy2, NodeOps.setMeasurePolicy)
        RuntimeHelpers.setNode(composer, localMap1, NodeOps.setLocalMap)
        if (composer.inserting || composer.rememberedValue() != indicatorKey) {
            HashSetter.update(
                indicatorKey,
                composer,
                indicatorKey,
                setCurrent
            )
        }
        RuntimeHelpers.setNode(composer, composedModifier, NodeOps.setModifier)
        composer.startGroup(-1760382201)
        // One dot per page: the current page is a wide bar, the others are clickable circles
        val pageCount = pagerState.pageCount()
        // The range excludes pageCount, so the indices run from 0 to pageCount - 1; with a count
        // of 0 the loop body never runs and the row stays empty.
        for (page in 0..<pageCount) {
            // The current page decides both the colour and the branch below: the current page uses
            // the same colour as the button, and every other page uses a light grey.
            val equals = if (page == pagerState.currentPage()) "#2B918C" else "#EDEDED"
            val color = HexColors.parse(equals)
            // Only the dots for pages other than the current one get a click handler.
            if (page != pagerState.currentPage()) {
                composer.startGroup(-224735575)
                val dotModifier = c_2.f(emptyModifier, 6f)
                val circle = CornerShapes.circle
                val clipped = ModifierClips.clip(
                    a_2.b(
                        dotModifier,
                        color,
                        circle
                    ), circle
                )
                composer.startGroup(-284336906)
                // The page number is part of the check, so each dot keeps its own handler and,
                // like the scope and the pager state, the page is passed to IndicatorClick.
                val invalid = composer.changedInstance(rememberCoroutineScope1) or
                    composer.changed(pagerState) or composer.changedInt(page)
                var onClick = composer.rememberedValue()
                if (invalid || onClick === empty) {
                    onClick = IndicatorClick(page, pagerState, rememberCoroutineScope1)
                    composer.updateRemembered(onClick)
                }
                val onClickAction = onClick as () -> Unit
                composer.endGroup(false)
                // The circle is used both for the background and for the clip, so the clickable
                // area follows the dot's round outline.
                Boxes.box(androidx.compose.foundation.d_2.b(clipped, onClickAction), composer, 0)
                composer.endGroup(false)
            } else {
                composer.startGroup(-224290260)
                Boxes.box(
                    a_2.b(
                        c_2.g(
                            emptyModifier,
                            16f,
                            6f
                        ), color, CornerShapes.roundedPercent(3)
                    ), composer, 0
                )
                composer.endGroup(false)
            }
        }
        // The first call closes the group around the loop and the second closes the indicator row
        // node.
        composer.endGroup(false)
        composer.endGroup(true)
        com.bumptech.glide.c_2.e(composer, Analytics.flexibleSpace())
        val button = c_2.c(
            c_2.b(
                emptyModifier,
                0.7222222f
            ), 50f
        )
        // Same teal as the current-page dot.
        val blue = HexColors.parse("#2B918C")
        // The rounded 14f shape is passed both with the background colour and to the clip, so the
        // button's fill and the clip follow the same corners.
        val grande: UiModifier = ModifierClips.clip(
            a_2.b(
                button,
                blue,
                CornerShapes.rounded(14f)
            ), CornerShapes.rounded(14f)
        )
        composer.startGroup(-998942616)
        // The click handler is rebuilt only when the activity instance changes
        val activityChanged =
            ((changed and 0x70) xor 0x30) > 32 && composer.changed(this) || (changed and 0x30) == 32
        // Worked cases for activityChanged: if changed and 0x70 is 0x20, the xor gives 0x10, which
        // is not above 32, but changed and 0x30 equals 32, so the handler is rebuilt; if it is 0,
        // the xor gives 48, so composer.changed(this) decides; if it is 0x10, neither clause holds
        // and the stored handler is kept unless the slot is empty.
        var rememberValue2 = composer.rememberedValue()
        if (activityChanged || rememberValue2 === empty) {
            rememberValue2 = ActivityAction(this, 2)
            composer.updateRemembered(rememberValue2)
        }
        val buttonAction = rememberValue2 as () -> Unit
        composer.endGroup(false)
        var button1: UiModifier = androidx.compose.foundation.d_2.b(grande, buttonAction)
        // The button's box policy centres its single text label.
        val columnMeasurePolicy = Boxes.measurePolicy(
            Alignments.center,
            false
        )
        val buttonKey = composer.compoundKey
        val localMap2 = composer.currentLocals()
        button1 = Modifiers.materialize(
            composer,
            button1
        )
        val buttonFactory = NodeOps.factory
        composer.startNode()
        if (composer.inserting) {
            composer.createNode(buttonFactory)
        } else {
            composer.useNode()
        }
        RuntimeHelpers.setNode(composer, columnMeasurePolicy, NodeOps.setMeasurePolicy)
        RuntimeHelpers.setNode(composer, localMap2, NodeOps.setLocalMap)
        val buttonSetCurrent: NodeSetter = NodeOps.setCompositeHash
        if (composer.inserting || composer.rememberedValue() != buttonKey) {
            HashSetter.update(
                buttonKey,
                composer,
                buttonKey,
                buttonSetCurrent
            )
        }
        RuntimeHelpers.setNode(composer, button1, NodeOps.setModifier)
        Texts.text(
            e_2.c0(2131951839, composer),
            emptyModifier,
            ColorValues.white,
            TextSizes.sp(16),
            Weight.titleWeight,
            Fonts.appFont,
            0L,
            null,
            TextSizes.sp(19),
            0, false, 0, 0, null, composer, 200112, 6, 129936
        )
        // Closes the button's box node, so the gap below becomes a sibling of the button in the
        // root column.
        composer.endGroup(true)
        com.bumptech.glide.c_2.e(
            composer,
            c_2.c(
                emptyModifier,
                80f
            )
        )
        // Closes the root column node, then the group opened at the start of Content.
        composer.endGroup(true)
        composer.endGroup(false)
    }

    /**
     * label is the modifier of the outer column that holds the image row and the question, and
     * index selects both the image and the text. changed holds the caller's change bits for label
     * (the bits under 6) and for index (the bits under 48).
     */
    fun drawOption(label: UiModifier, index: Int, composer: UiComposer, changed: Int) {
        composer.startRestartGroup(1152366631)
        // When the caller left label's bits at 0, the composer is asked: 4 means changed and 2
        // means unchanged; the index bits work the same way with 32 and 16.
        val changed1 = if ((changed and 6) == 0) {
            changed or if (composer.changed(label)) 4 else 2
        } else {
            changed
        }
        val changed2 = if ((changed and 48) == 0) {
            changed1 or if (composer.changedInt(index)) 32 else 16
        } else {
            changed1
        }
        // The body is skipped only when the masked bits equal 18 (label unchanged as 2, index
        // unchanged as 16, lowest bit clear) and the composer reports skipping; e.g. 4 + 16 = 20
        // forces the body to run.
        if ((changed2 and 19) != 18 || !composer.skipping()) {
            val modifier = ModifierRoot.instance
            // Indices 0 to 3 each load their own image resource; any other index, negative ones
            // included, loads the same resource as index 3, but under a different group key.
            val invoke = when (index) {
                0 -> {
                    composer.startGroup(-685767012)
                    val painterResource = com.bumptech.glide.d_2.T(
                        2131755081, composer
                    )
                    composer.endGroup(false)
                    painterResource
                }

                1 -> {
                    composer.startGroup(-685765092)
                    val painterResource2 = com.bumptech.glide.d_2.T(
                        2131755082, composer
                    )
                    composer.endGroup(false)
                    painterResource2
                }

                2 -> {
                    composer.startGroup(-685763172)
                    val painterResource3 = com.bumptech.glide.d_2.T(
                        2131755083, composer
                    )
                    composer.endGroup(false)
                    painterResource3
                }

                3 -> {
                    composer.startGroup(-685761252)
                    val painterResource4 = com.bumptech.glide.d_2.T(
                        2131755084, composer
                    )
                    composer.endGroup(false)
                    painterResource4
                }

                else -> {
                    composer.startGroup(-685759236)
                    val painterResource5 = com.bumptech.glide.d_2.T(
                        2131755084, composer
                    )
                    composer.endGroup(false)
                    painterResource5
                }
            }
            val alignment = Alignments.horizontalCenter
            val columnMeasurePolicy =
                ColumnPolicies.measurePolicy(Arrangements.top, alignment, composer, 48)
            val key = composer.compoundKey
            val localMap = composer.currentLocals()
            // The caller's label modifier is materialized for this outer column node.
            val composedModifier = Modifiers.materialize(composer, label)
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
            val rowModifier = c_2.b(
                modifier,
                1.0f
            )
            // The image row aligns its children to the top edge and uses its own node, inside the
            // column.
            val verticalAlignment = Alignments.verticalTop
            val rowMeasurePolicy =
                RowPolicies.measurePolicy(
                    Arrangements.start,
                    verticalAlignment,
                    composer,
                    48
                )
            val rowKey = composer.compoundKey
            val localMap1 = composer.currentLocals()
            val composedModifier1 = Modifiers.materialize(
                composer,
                rowModifier
            )
            composer.startNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            RuntimeHelpers.setNode(composer, rowMeasurePolicy, NodeOps.setMeasurePolicy)
            RuntimeHelpers.setNode(composer, localMap1, NodeOps.setLocalMap)
            if (composer.inserting || composer.rememberedValue() != rowKey) {
                HashSetter.update(
                    rowKey,
                    composer,
                    rowKey,
                    setCurrent
                )
            }
            RuntimeHelpers.setNode(composer, composedModifier1, NodeOps.setModifier)
            // The image fills the row's width and is scaled with the fit content scale, so the
            // whole image stays visible.
            Images.image(
                invoke,
                Analytics.fullWidth(
                    modifier
                ),
                null,
                ContentScales.fit,
                0.0f,
                composer,
                24624,
                104
            )
            // Closes the image row so that the question text becomes the next child of the column,
            // below the row.
            composer.endGroup(true)
            // Indices 0 to 2 have their own string, while 3 and every other value share the else
            // branch's string.
            val question = when (index) {
                0 -> {
                    composer.startGroup(-2093576708)
                    val stringResource = e_2.c0(2131951874, composer)
                    composer.endGroup(false)
                    stringResource
                }

                1 -> {
                    composer.startGroup(-2093574628)
                    val stringResource = e_2.c0(2131951875, composer)
                    composer.endGroup(false)
                    stringResource
                }

                2 -> {
                    composer.startGroup(-2093572548)
                    val stringResource = e_2.c0(2131951876, composer)
                    composer.endGroup(false)
                    stringResource
                }

                else -> {
                    composer.startGroup(-2093570372)
                    val stringResource = e_2.c0(2131951877, composer)
                    composer.endGroup(false)
                    stringResource
                }
            }

            Texts.text(
                question,
                b_2.k(
                    modifier,
                    25f,
                    24f,
                    25f,
                    0.0f,
                    8
                ),
                HexColors.parse(
                    "#0F1715"
                ),
                TextSizes.sp(16),
                Weight.titleWeight,
                Fonts.appFont,
                0L,
                TextAlignment(
                    3
                ),
                TextSizes.sp(19),
                0, false, 0, 0, null, composer, 199680, 6, 129424
            )
            // Closes the outer column node opened for label.
            composer.endGroup(true)
        } else {
            // When nothing changed, the composer skips to the end of the group and the children
            // composed earlier stay as they are.
            composer.skipToGroupEnd()
        }
        // A restart scope is returned only when the composer needs one; its block then calls
        // drawOption again with the same label, index and change bits.
        val endRestartGroup = composer.endRestartGroup()
        if (endRestartGroup != null) {
            endRestartGroup.block = OptionRestarter(this, label, index, changed, 0)
        }
    }
}
