/*
 * Shows the server list as a two-page swipeable pager under a matching tab row. Both pages render
 * the same model.items but each keeps its own scroll position. The shared selected holder is set
 * from model.currentIndex(), and both list states are scrolled to that index once on first
 * composition. Going back closes the screen and sends an analytics event. Each time the page is
 * shown it logs a view, and the first time only, as recorded by a stored preference flag, it opens
 * PayInfoActivity.
 */
package com.pack.deeply.words.pages

import analytics.Analytics

import android.content.Intent

import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

import base.BaseActivity

import com.bumptech.glide.e_2

import events.AnalyticsEvent

import kotlinx.coroutines.launch

import n0.w_2

import storage.prefs

import util.hexColor

import viewmodel.ServersViewModel

class ServersActivity : BaseActivity() {

    /**
     * Obtained through viewModels(), so it is scoped to this activity and outlives configuration
     * changes; it supplies both the list items and the current index.
     */
    private val model: ServersViewModel by viewModels()

    /**
     * finish() runs before the event is built, so the activity is already finishing when
     * ua_listBack is sent; the event carries no extra parameters.
     */
    override fun onBack() {
        finish()
        val event = AnalyticsEvent()
        event.add("ua_listBack", null)
        AnalyticsEvent.send(event)
    }

    @Composable
    override fun Content(innerPadding: PaddingValues) {
        // Holds the chosen server index, starting at 0 until it is overwritten with
        // model.currentIndex(); the same holder is passed to both pages, so both read one value.
        val selected = remember { mutableIntStateOf(0) }

        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(hexColor("#FFFFFF"))
                .padding(innerPadding)
        ) {
            e_2.i(null) {
                selected.intValue = model.currentIndex()
            }

            // Header with the back action
            e_2.b(Modifier.padding(vertical = 16.dp)) { onBack() }

            // The page count is fixed at 2, and the tab row repeats over pageCount, so tabs and
            // pages always match in number.
            val pagerState = rememberPagerState { 2 }
            val scope = rememberCoroutineScope()

            // Selection and the indicator follow pagerState.currentPage, so they move with swipes;
            // a tap animates the pager to that page, and tabPositions[currentPage] stays in range
            // because tab count equals page count.
            TabRow(
                selectedTabIndex = pagerState.currentPage,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .height(48.dp)
                    .background(hexColor("#F9F9F9"), RoundedCornerShape(24.dp))
                    .clip(RoundedCornerShape(24.dp))
                    .border(1.dp, hexColor("#F2F2F2"), RoundedCornerShape(24.dp)),
                containerColor = w_2.g,
                contentColor = w_2.g,
                indicator = { tabPositions ->
                    TabRowDefaults.SecondaryIndicator(
                        Modifier.tabIndicatorOffset(tabPositions[pagerState.currentPage])
                    )
                },
                divider = {},
                tabs = {
                    repeat(pagerState.pageCount) { page ->
                        Tab(
                            selected = pagerState.currentPage == page,
                            onClick = { scope.launch { pagerState.animateScrollToPage(page) } },
                        )
                    }
                },
            )

            val firstListState = rememberLazyListState()
            val secondListState = rememberLazyListState()

            // Keyed on a remembered state, so this runs once when it enters composition, not on
            // every recomposition; with currentIndex() of 5, both pages jump without animation so
            // item 5 is at the top.
            LaunchedEffect(firstListState) {
                firstListState.scrollToItem(model.currentIndex())
                secondListState.scrollToItem(model.currentIndex())
            }

            // Page 0 uses firstListState and every other page uses secondListState; items and the
            // selected holder are the same for both.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.fillMaxSize(),
                verticalAlignment = Alignment.Top,
            ) { page ->
                ServerList(
                    servers = model.items,
                    listState = if (page == 0) firstListState else secondListState,
                    selected = selected,
                )
            }
        }
    }

    /**
     * ua_serverlist is logged on every showing. The flag defaults to false, so the first showing
     * opens PayInfoActivity and then stores true, and later showings skip it.
     */
    override fun onPageShown() {
        Analytics.logEvent("ua_serverlist", null)
        if (!prefs().getBoolean("app_is_opened_pay_in_server", false)) {
            val event = AnalyticsEvent()
            event.add("ua_paidPage") { it.putString("from", "ua_serverlist") }
            AnalyticsEvent.send(event)
            startActivity(Intent(this, PayInfoActivity::class.java))
            prefs().putBoolean("app_is_opened_pay_in_server", true)
        }
    }
}
