/*
 * Shows a subscription paywall screen built with Compose, using the first product from
 * BillingManager's product flow and offering its subscription offers as selectable cards in a
 * two-column grid. The chosen offer lives in selectedPlan, which PlanCard reads to style itself
 * and writes through its onSelect callback. The action button hands the product and the current
 * selectedPlan value to BillingManager.launchPurchase. bindPurchaseCallback installs a purchase
 * listener that finishes the activity, and onDestroy removes it again. The showTrialNote and
 * showCancelNote flags are set by click handlers and make Content draw an ErrorMessage beneath the
 * screen's content.
 */
package com.pack.deeply.words.pages

import activity.ActivityStack
import analytics.logEvent
import android.content.Intent
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import base.BaseComposeActivity
import billing.BillingManager
import com.android.billingclient.api.ProductDetails
import com.pack.deeply.words.R
import kotlin.math.roundToInt
import util.hexColor
import widget.ErrorMessage

/**
 * Content is the screen body for BaseComposeActivity; onClose and bindPurchaseCallback are
 * overrides the base class calls, and the private composables below build the parts of the layout.
 */
class PayInfoActivity : BaseComposeActivity() {

    /**
     * Holds the offer the user has picked, or null before offers load; it is Compose state, so
     * writing it recomposes every PlanCard that compares against it.
     */
    private val selectedPlan: MutableState<ProductDetails.SubscriptionOfferDetails?> = mutableStateOf(null)
    /**
     * Set to true by the free-trial chip in the header; while true, Content shows the trial
     * message.
     */
    private val showTrialNote = mutableStateOf(false)
    /**
     * Set to true by SocialLoginButton; while true, Content shows the privacy-policy message.
     */
    private val showCancelNote = mutableStateOf(false)
    private val isLoading = mutableStateOf(true)

    /**
     * Logs the close event first. If MainActivity is no longer on the ActivityStack, it is started
     * and the method returns without calling finish; otherwise this screen just finishes.
     */
    override fun onClose() {
        logEvent("ua_paidPage_close", null)
        if (!ActivityStack.isAlive(MainActivity::class)) {
            startActivity(
                Intent(this, MainActivity::class.java)
            )
            return
        }
        finish()
    }

    /**
     * Stacks the background image, header, badge, offer grid and purchase button in one Column;
     * the two note overlays are composed after it, so they draw above it.
     */
    @Composable
    override fun Content(innerPadding: PaddingValues) {

        Column(modifier = Modifier.fillMaxSize()) {

            // Insets come from innerPadding: the bottom inset pads this column, while the top
            // inset is applied to the header row so the background image still reaches the top
            // edge.
            Column(
                modifier = Modifier
                    .padding(bottom = innerPadding.calculateBottomPadding())
                    .fillMaxWidth()
                    .paint(
                        painterResource(R.drawable.bg_pay_info),
                        contentScale = ContentScale.FillWidth
                    ),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                // The top padding comes before height, so the row measures 56dp plus the
                // status-bar inset, and its children are bottom-aligned within the 56dp.
                Row(
                    modifier = Modifier
                        .padding(top = innerPadding.calculateTopPadding())
                        .height(56.dp)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Bottom
                ) {
                    Image(
                        painter = painterResource(R.drawable.ic_close_white),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(
                                start = 24.dp
                            )
                            .clickable {
                                onClose()
                            }
                    )

                    // The background and clip share one 6dp corner shape so the click ripple
                    // follows the rounded chip; the inner padding is applied after clickable, so
                    // the whole padded chip responds to taps.
                    Box(
                        modifier = Modifier
                            .padding(end = 16.dp)
                            .background(
                                Brush.horizontalGradient(
                                    colors = listOf(
                                        hexColor("#F8D6A8"),
                                        hexColor("#FBDEB6")
                                    )
                                ), RoundedCornerShape(6.dp)
                            )
                            .clip(RoundedCornerShape(6.dp))
                            .clickable {
                                showTrialNote.value = true
                            }
                            .padding(horizontal = 11.dp, vertical = 5.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = stringResource(R.string.all_paypage_freetrialtip),
                            modifier = Modifier.padding(
                                horizontal = 0.dp,
                                vertical = 0.dp
                            ),
                            color = hexColor("#663409"),
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Medium,
                            fontFamily = FontFamily.SansSerif,
                            lineHeight = 14.sp
                        )
                    }
                }

                // Badge sits between the header and the offer area and is composed whether or not
                // products have loaded.
                SaveBadge()

                Box(
                    modifier = Modifier
                        .fillMaxSize()
                ) {
                    // Until the flow emits, the empty initial list is used, so the first
                    // composition takes the early return below and no grid or button is shown.
                    val products by BillingManager.products.collectAsState(
                        initial = ArrayList<ProductDetails>()
                    )
                    // return@Column leaves the inner Column at the background image, so only the
                    // header and badge render when there is no product; the note overlays outside
                    // the outer Column still compose.
                    val product = products.getOrNull(0) ?: return@Column

                    // Of the "montly399" base plan only the "discount88" offer is offered
                    val offers = ArrayList<ProductDetails.SubscriptionOfferDetails>()
                    // Example: offers on base plan "montly399" with offer ids "discount88" and
                    // some other id yield only the "discount88" one, while every offer from any
                    // other base plan passes through unchanged.
                    product.subscriptionOfferDetails?.forEach { offer ->
                        if (offer.basePlanId == "montly399") {
                            if (offer.offerId == "discount88") {
                                offers.add(offer)
                            }
                        } else {
                            offers.add(offer)
                        }
                    }

                    // With nothing left after filtering, the same early return applies and no
                    // purchase button is composed.
                    if (offers.isEmpty()) return@Column

                    selectedPlan.value = offers.getOrNull(0)

                    // The grid fills the Box and the button is aligned over its bottom, so the
                    // button draws on top of the grid's lower part.
                    LazyVerticalGrid(
                        columns = GridCells.Fixed(2),
                        modifier = Modifier
                            .fillMaxSize()
                            .background(
                                Color.White,
                                RoundedCornerShape(
                                    topStart = 16.dp,
                                    topEnd = 16.dp,
                                    bottomEnd = 0.dp,
                                    bottomStart = 0.dp
                                )
                            )
                            .padding(top = 16.dp),
                        contentPadding = PaddingValues(start = 22.dp, end = 22.dp),
                        horizontalArrangement = Arrangement.spacedBy(16.dp),
                        verticalArrangement = Arrangement.spacedBy(16.dp)
                    ) {
                        // Each card's onSelect writes the tapped offer into selectedPlan, which
                        // recomposes all cards so exactly one matches as selected.
                        items(offers.size) { index ->
                            PlanCard(
                                plan = offers[index]
                            ) { offer ->
                                selectedPlan.value = offer
                            }
                        }
                    }

                    // The lambda reads selectedPlan.value at tap time, so the purchase uses
                    // whichever card was selected last, and that value may still be null.
                    ActionButton(
                        modifier = Modifier
                            .align(Alignment.BottomCenter)
                            .padding(
                                bottom = 40.dp
                            ),
                        onClick = {
                            BillingManager.launchPurchase(this@PayInfoActivity, product, selectedPlan.value)
                        }
                    )
                }
            }
        }

        // Both notes depend only on their flags; nothing in this class sets either flag back to
        // false.
        if (showTrialNote.value) {
            ErrorMessage(stringResource(R.string.message_paypage_trialtip))
        }

        if (showCancelNote.value) {
            ErrorMessage(stringResource(R.string.allset_paypage_privacypolicy))
        }
    }

    /**
     * Replaces BillingManager's single purchaseListener, so a completed purchase closes this
     * screen.
     */
    override fun bindPurchaseCallback() {
        BillingManager.purchaseListener = {
            finish()
        }
    }

    override fun onDestroy() {
        // Cleared before super.onDestroy so BillingManager no longer holds a callback that would
        // finish a destroyed activity.
        BillingManager.purchaseListener = null
        super.onDestroy()
    }

    /**
     * Draws one offer card whose colours, sizes and font weights all switch on whether the plan
     * equals selectedPlan.value.
     */
    @Composable
    private fun PlanCard(
        plan: ProductDetails.SubscriptionOfferDetails,
        onSelect: (ProductDetails.SubscriptionOfferDetails) -> Unit
    ) {
        // Equality here is the one SubscriptionOfferDetails defines; with the offer objects passed
        // from Content, the card whose object matches is treated as selected.
        val isSelected = selectedPlan.value == plan

        val background = if (isSelected) hexColor("#FFF7F2") else Color.Transparent
        val periodBackground = if (isSelected) hexColor("#F4DAC9") else hexColor("#EFF1F3")
        val priceColor = if (isSelected) hexColor("#DB8F4E") else hexColor("#0B0D0F")
        val periodColor = if (isSelected) hexColor("#C58D5D") else hexColor("#6B7071")
        val borderColor = if (isSelected) hexColor("#E2A26B") else hexColor("#E4E4E4")
        val shape = RoundedCornerShape(8.dp)

        // The outer Box is fixed at 120dp and centres the card, so a 108dp unselected card is
        // inset 6dp top and bottom while the selected one fills it; card height changes never
        // shift the grid rows.
        Box(
            modifier = Modifier.height(120.dp),
            contentAlignment = Alignment.Center
        ) {
            val pricingPhases = plan.pricingPhases
            // clip comes before clickable so the ripple stays inside the rounded corners, and
            // border is drawn after that on the same 8dp shape.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(if (isSelected) 120.dp else 108.dp)
                    .background(background, shape)
                    .clip(shape)
                    .clickable {
                        onSelect(plan)
                    }
                    .border(
                        width = 1.6.dp,
                        color = borderColor,
                        shape = shape
                    ),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The recurring phase is preferred; otherwise the first phase is shown
                val pricingPhase = pricingPhases.pricingPhaseList.firstOrNull { it.billingCycleCount > 1 }
                    ?: pricingPhases.pricingPhaseList.getOrNull(0)

                // With no pricing phase, formattedPrice is null and toString on it produces the
                // text "null".
                Text(
                    text = pricingPhase?.formattedPrice.toString(),
                    modifier = Modifier
                        .padding(top = 22.dp),
                    color = priceColor,
                    fontSize = (if (isSelected) 26 else 24).sp,
                    fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Medium,
                    fontFamily = FontFamily.SansSerif,
                    lineHeight = if (isSelected) 37.sp else 22.sp
                )

                // The weighted spacer takes the height left in the Column, pushing the period
                // strip to the bottom of the card.
                Spacer(
                    modifier = Modifier.weight(1f)
                )

                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height((if (isSelected) 40 else 32).dp)
                        .background(periodBackground, RectangleShape),
                    contentAlignment = Alignment.Center
                ) {
                    val billingPeriod = pricingPhase?.billingPeriod
                    // billingPeriod is an ISO 8601 duration; only the listed values get readable
                    // text, so for example "P1M" shows "1 month", while "P2M" or a null phase
                    // shows "Unknown period: " followed by that value.
                    val periodText = when (billingPeriod) {
                        "P1D" -> "1 day"
                        "P1M" -> "1 month"
                        "P1W" -> "1 week"
                        "P1Y" -> "1 year"
                        "P2W" -> "2 weeks"
                        "P3D" -> "3 days"
                        "P3M" -> "3 months"
                        "P6M" -> "6 months"
                        "P7D" -> "7 days"
                        else -> "Unknown period: $billingPeriod"
                    }

                    Text(
                        text = periodText,
                        modifier = Modifier,
                        color = periodColor,
                        fontSize = if (isSelected) 16.sp else 14.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = FontFamily.SansSerif,
                        lineHeight = (if (isSelected) 19 else 16).sp
                    )
                }
            }
        }
    }

    /**
     * A centred text link that sets showCancelNote, which makes Content show the privacy-policy
     * message.
     */
    @Composable
    private fun SocialLoginButton() {
        Text(
            text = stringResource(R.string.allset_paypage_fbconn),
            modifier = Modifier
                .fillMaxWidth()
                .clickable {
                    showCancelNote.value = true
                },
            fontFamily = FontFamily.SansSerif,
            textAlign = TextAlign.Center,
            style = TextStyle(
                color = hexColor("#1877F2"),
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                lineHeight = 16.sp
            )
        )
    }

    /**
     * A fixed 156dp panel holding four IconLabel rows, spread out vertically with SpaceAround
     * inside the padded area.
     */
    @Composable
    private fun FeatureList() {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .height(156.dp)
                .background(
                    color = hexColor("#FFF7F2"),
                    RoundedCornerShape(8.dp)
                )
                .padding(horizontal = 12.dp, vertical = 14.dp),
            verticalArrangement = Arrangement.SpaceAround
        ) {
            IconLabel(stringResource(R.string.features_1))
            IconLabel(stringResource(R.string.features_2))
            IconLabel(stringResource(R.string.message_paypage_freetr))
            IconLabel(stringResource(R.string.message_paypage_cancel))
        }
    }

    /**
     * One row made of the brush icon followed by the label text, both vertically centred.
     */
    @Composable
    private fun IconLabel(text: String) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(R.drawable.ic_brush),
                contentDescription = null,
                modifier = Modifier
            )

            Text(
                text = text,
                modifier = Modifier
                    .padding(start = 8.dp),
                color = hexColor("#A78358"),
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = FontFamily.SansSerif,
                lineHeight = 20.sp
            )
        }
    }

    /**
     * A gradient pill button whose decorative image slides back and forth across it; the caller
     * supplies the placement modifier and the click action.
     */
    @Composable
    fun ActionButton(modifier: Modifier, onClick: () -> Unit) {
        val brush = Brush.horizontalGradient(
            listOf(
                hexColor("#4F4D4B"),
                hexColor("#32302E")
            )
        )
        val shape = RoundedCornerShape(26.dp)
        // A plain local var, not Compose state: onGloballyPositioned stores the measured width in
        // pixels, and the offset lambda reads it when it lays out the image.
        var buttonWidth = 0
        // Drives the light sweep of the image across the button
        val sweepProgress by rememberInfiniteTransition().animateFloat(
            initialValue = 0f,
            targetValue = 1f,
            animationSpec = infiniteRepeatable(
                animation = tween(durationMillis = 1000, easing = LinearOutSlowInEasing),
                repeatMode = RepeatMode.Reverse
            )
        )

        // The button spans 0.7777778 of the width it is given and is 52dp tall; the caller's
        // modifier comes first, so its alignment and bottom padding apply outside this sizing.
        Box(
            modifier = modifier
                .fillMaxWidth(0.7777778f)
                .height(52.dp)
                .background(brush, shape)
                .clip(shape)
                .onGloballyPositioned { coordinates ->
                    buttonWidth = coordinates.size.width
                }
                .clickable {
                    onClick()
                }
        ) {
            Text(
                text = stringResource(2131952276),
                modifier = Modifier.align(Alignment.Center),
                color = hexColor("#FFEEC9"),
                fontSize = 18.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = FontFamily.SansSerif,
                lineHeight = 21.sp
            )

            // The image is composed after the text, so it draws over it, starting at the left edge
            // of the button.
            Image(
                painter = painterResource(R.drawable.ic_back),
                contentDescription = null,
                modifier = Modifier
                    .size(63.dp, 52.dp)
                    .fillMaxHeight()
                    .offset {
                        // The horizontal offset is width times progress; for an 800px button at
                        // progress 0.5 the image is moved 400px. Until the first layout pass the
                        // width is 0, so the image stays put.
                        IntOffset((buttonWidth * sweepProgress).roundToInt(), 0)
                    }
            )
        }
    }

    /**
     * Small secondary text: 12sp near-black at 60% alpha, inset 10dp from the start.
     */
    @Composable
    fun HintText(text: String) {
        Text(
            text = text,
            modifier = Modifier
                .padding(
                    start = 10.dp,
                    top = 3.dp
                ),
            color = hexColor("#0B0D0F").copy(alpha = 0.6f),
            fontSize = 12.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = FontFamily.SansSerif,
            lineHeight = 14.sp
        )
    }

    /**
     * A row with a 6dp grey dot in front of text styled like HintText.
     */
    @Composable
    fun SectionHeader(text: String) {
        Row(
            modifier = Modifier
                .padding(top = 6.dp)
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                modifier = Modifier
                    .size(6.dp)
                    .background(
                        color = hexColor("#6A6B6C"),
                        CircleShape
                    )
            )
            Text(
                text = text,
                modifier = Modifier
                    .padding(
                        start = 8.dp
                    ),
                color = hexColor("#0B0D0F").copy(alpha = 0.6f),
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = FontFamily.SansSerif,
                lineHeight = 14.sp
            )
        }
    }

    /**
     * Larger 16sp grey text at 80% alpha, with only a small top gap.
     */
    @Composable
    fun SubtitleText(text: String) {
        Text(
            text = text,
            modifier = Modifier
                .padding(
                    top = 3.dp
                ),
            color = hexColor("#6A6B6C").copy(alpha = 0.8f),
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = FontFamily.SansSerif,
            lineHeight = 22.sp
        )
    }

    /**
     * 12sp near-black text at 70% alpha with a 3dp top gap.
     */
    @Composable
    fun DescriptionText(text: String) {
        Text(
            text = text,
            modifier = Modifier
                .padding(
                    top = 3.dp
                ),
            color = hexColor("#0B0D0F").copy(alpha = 0.7f),
            fontSize = 12.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = FontFamily.SansSerif,
            lineHeight = 14.sp
        )
    }

    /**
     * The badge image is painted as the Box background with FillWidth scaling, and the label is
     * laid out over it.
     */
    @Composable
    private fun SaveBadge() {
        Box(
            modifier = Modifier
                .padding(
                    start = 14.dp,
                    top = 16.dp
                )
                .paint(
                    painterResource(R.drawable.save_latest),
                    contentScale = ContentScale.FillWidth
                )
        ) {
            // BiasAlignment(-1, 0.2) puts the text at the left edge and slightly below the
            // vertical centre, and the 12dp start padding then moves it away from that edge.
            Text(
                text = stringResource(R.string.limitedtime),
                modifier = Modifier
                    .align(BiasAlignment(-1.0f, 0.2f))
                    .padding(
                        start = 12.dp
                    ),
                color = hexColor("#FFEEC9"),
                fontSize = 18.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = FontFamily.SansSerif,
                lineHeight = 21.sp
            )
        }
    }
}
