/*
 * Lets the user switch per-app handling on or off, backed by AppInfo rows in AppInfoDatabase.
 * onPageShown reloads items from the DAO on an IO coroutine scope. The master row shows its switch
 * from each item's stored enabled flag, and a tap writes every row at once. Each app row flips its
 * own stored flag and then recomputes the master state. The checksum state links the two parts and
 * is written both during composition and from the IO coroutines after writes. An error snackbar is
 * drawn whenever errorShown is true.
 */
package com.pack.deeply.words.pages

import R0.i_2
import R0.t_2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import base.BaseActivity

import com.bumptech.glide.c_2
import com.pack.deeply.words.R
import com.pack.deeply.words.db.AppInfoDatabase

import components.ErrorSnackBar

import entity.AppInfo

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import n0.w_2

import util.hexColor

class VpnSettingActivity : BaseActivity() {

    @Composable
    override fun Content(innerPadding: PaddingValues) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(w_2.d)
                .padding(innerPadding),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Title bar
            c_2.g(stringResource(2131952220))

            val shape = RoundedCornerShape(12.dp)
            // Master switch state: it starts false and is replaced from stored flags whenever
            // items is non-empty, so the initial false only shows while the list is empty.
            val checksum = remember { mutableStateOf(false) }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                    .height(62.dp)
                    .background(w_2.d, shape)
                    .clip(shape)
                    .border(1.dp, hexColor("#F2F2F2"), shape)
                    .clickable {
                        // The state is flipped after the database write, so the row's recompute
                        // reads the new stored values.
                        val newValue = !checksum.value
                        // newValue is taken before launching, so it is the inverse of what was on
                        // screen at tap time: a switch shown on leads to setAllEnabled(false).
                        scope.launch {
                            AppInfoDatabase.instance.appInfoDao().setAllEnabled(newValue)
                            checksum.value = newValue
                        }
                    }
                    .padding(horizontal = 16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(id = R.string.service_on_each_app),
                    modifier = Modifier.weight(1f),
                    color = hexColor("#4C5352"),
                    fontSize = 16.sp,
                    fontWeight = t_2.c,
                    fontFamily = i_2.b,
                    lineHeight = 20.sp,
                )

                // The switch is on when no stored app entry is disabled
                if (items.isNotEmpty()) {
                    // A package with no stored row counts as enabled because null != false is
                    // true; for stored flags true, true and no row the switch is on, and a single
                    // false turns it off. Reading the state list here makes the row recompose when
                    // onPageShown reloads it.
                    checksum.value = items.all {
                        AppInfoDatabase.instance.appInfoDao().findByPackage(it.packageName)?.enabled != false
                    }
                }

                // Only the raw image resource changes with checksum; the row's size and click
                // handling stay the same.
                if (checksum.value) {
                    Image(
                        painter = painterResource(R.raw.switch_on),
                        contentDescription = null,
                        modifier = Modifier,
                    )
                } else {
                    Image(
                        painter = painterResource(R.raw.switch_off),
                        contentDescription = null,
                        modifier = Modifier,
                    )
                }
            }

            Text(
                text = stringResource(id = R.string.desc_on_each_service),
                modifier = Modifier.padding(top = 12.dp),
                color = w_2.b(hexColor("#0B0D0F"), 0.4f),
                fontSize = 12.sp,
                fontWeight = t_2.b,
                fontFamily = i_2.b,
                lineHeight = 14.sp,
            )

            Text(
                text = stringResource(id = R.string.app_name),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 32.dp, top = 32.dp, bottom = 12.dp),
                color = hexColor("#4C5352"),
                fontSize = 18.sp,
                fontWeight = t_2.c,
                fontFamily = i_2.b,
                lineHeight = 20.sp,
            )

            // Items share the 12.dp spacing and the same rounded shape as the master row.
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(horizontal = 20.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                // The write uses the inverse of the currently stored enabled flag. The master
                // switch is recomputed only after the write, so it reflects the new stored value.
                items(items) { app ->
                    AppItem(app = app, shape = shape) {
                        scope.launch {
                            // A package with no stored row reads as enabled, so its first tap asks
                            // the DAO to store false.
                            val current = AppInfoDatabase.instance.appInfoDao().findByPackage(app.packageName)?.enabled != false
                            AppInfoDatabase.instance.appInfoDao().setEnabled(app.packageName, !current)
                            // The master state is recomputed over every item after the write, so
                            // enabling the last disabled app makes all() true and turns the master
                            // switch on; items cannot be empty here because a row was tapped.
                            checksum.value = items.all {
                                AppInfoDatabase.instance.appInfoDao().findByPackage(it.packageName)?.enabled != false
                            }
                        }
                    }
                }
            }
        }

        // Drawn after the Column in the same content, and only while errorShown is true.
        if (errorShown.value)
            ErrorSnackBar(stringResource(R.string.app_limitation))
    }

    override fun onPageShown() {
        // Clear and reload run in one coroutine on the IO scope, so each showing picks up the
        // current database rows; between the two calls the list is briefly empty, and the master
        // check is skipped for that moment.
        scope.launch {
            items.run {
                clear()
                addAll(AppInfoDatabase.instance.appInfoDao().getAll())
            }
        }
    }

    /**
     * Kept as Compose state at activity level so that Content recomposes when it changes.
     */
    private val errorShown = mutableStateOf(false)

    /**
     * A snapshot state list, so the master check and the LazyColumn recompose when onPageShown
     * replaces its contents.
     */
    private val items = mutableStateListOf<AppInfo>()

    /**
     * Created on first use; the click handlers and onPageShown launch their DAO work here on the
     * IO dispatcher instead of the main thread.
     */
    private val scope by lazy { CoroutineScope(Dispatchers.IO) }
}
