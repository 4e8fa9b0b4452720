/*
 * Shows a cold-start splash ad while the COLD scene's ad pool is still loading, then opens
 * MainActivity; if nothing is loading, it goes straight to MainActivity. The ad's satisfied and
 * not-satisfied callbacks and a 75000 ms timeout all end in finishOnce. Its navigated guard lets
 * only the first of them report c_splash_ad_wait and start MainActivity.
 */
package com.pack.deeply.words.pages.activity

import ads.AdDisplayManager
import ad.AdRequestParams
import android.content.Intent
import android.os.Bundle
import android.support.v4.media.session.b_2
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.pack.deeply.words.R
import com.pack.deeply.words.base.BaseActivity
import app.work.PendingFile
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import report.customReportAction
import app.adplace.AdScene
import app.ads.SimpleEventBundleBuilder

class LoadingAdActivity : BaseActivity<PendingFile>()  {
    /* ================= 配置区 ================= */
    val scene = AdScene.COLD
    val timeoutMillis = 75_000L

    /* ================= 运行时变量 ================= */

    private var navigated = false          // 是否已结束
    var nativeInitiated = false            // set by the ad display callback (LoadingAdTask)
     /* ================= 生命周期 ================= */
    override fun createBinding(): PendingFile {
        // Throws with the container's resource name if slashAdContainer is missing. The root view
        // must be a ConstraintLayout for the cast to succeed.
        val view = layoutInflater.inflate(R.layout.activity_loading_ad, null, false)
        val slashAdContainer = R.id.slashAdContainer
        val layout = b_2.m(slashAdContainer, view) as FrameLayout?
        if (layout == null) {
            val resourceName = view.resources.getResourceName(slashAdContainer)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        return PendingFile(2, view as ConstraintLayout, layout)
    }

    override fun initObservers() {
        // isLoading is checked only once here. When the pool is not loading at that moment, no ad
        // is requested and MainActivity opens at once.
        if (scene.adPool.isLoading()) {
            // 广告加载中，等待开屏广告展示或超时
            lifecycleScope.launch {
                // loadAd only issues the request and returns, so the 75000 ms wait starts right
                // away. lifecycleScope cancels the wait if the activity is destroyed first, and
                // after an earlier callback the timeout call returns on the navigated check.
                loadAd()
                delay(timeoutMillis)
                finishIfNeeded("timeout")
            }
        } else {
            // 无需等待广告，直接进入 MainActivity
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }
    }

    override fun initState(savedInstanceState: Bundle?) {
    }

    override fun onResume() {
        super.onResume()
        if (navigated) {
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }
    }

    /* ================= 广告 ================= */
    private fun loadAd() {
        // With no container, no ad is requested and only the timeout can end this screen.
        val container = binding?.slashAdContainer ?: return
        AdDisplayManager.showInFixedScene(
            scene = scene,
            params = AdRequestParams(
                container = container,
                onSatisfied = {
                    // 开屏已展完，进入首页
                    finishOnce("ad_finished")
                },
                onNotSatisfied = {
                    // 无广告
                    finishOnce("no_ad_filled")
                }
            )
        )

    }

    /* ================= 页面控制 ================= */
    private fun finishIfNeeded(reason: String) {
        if (navigated) return
        // finishOnce checks navigated again, so a callback that runs before this posted call still
        // wins.
        runOnUiThread { finishOnce(reason) }
    }

    private fun finishOnce(reason: String) {
        if (navigated) return
        navigated = true
        customReportAction("c_splash_ad_wait", SimpleEventBundleBuilder("reason", reason))
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }


}
