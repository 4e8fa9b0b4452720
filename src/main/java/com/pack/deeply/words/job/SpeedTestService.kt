/*
 * Runs repeated speed tests against configured nodes as a foreground service and stores the
 * results. onCreate creates a notification channel on Android O and later, then calls
 * startForeground with an ongoing, minimum-priority notification. onStartCommand cancels any
 * earlier loop and launches a new one on the service's IO scope; the loop calls runSpeedTests and
 * then waits the configured number of minutes. runSpeedTests reads "tag,ip" strings from shared
 * preferences, measures them in parallel on the IO dispatcher and saves the result. onDestroy
 * cancels the loop and then the scope.
 */
package com.pack.deeply.words.job

import android.app.Notification
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder

import com.bumptech.glide.e_2
import com.facebook.internal.a_2
import com.dravivan.sdk.video.view.b_2

import coroutines.DispatchersHolder
import coroutines.RewardJob
import coroutines.ScopeJob
import coroutines.cancelScope
import coroutines.createScope
import coroutines.delay
import coroutines.launchJob
import coroutines.runWithContext

import app.resources.DrawableResources

import notifications.NotificationBuilder

import result.SpeedResultStore

import speedtest.SpeedTestRunner

class SpeedTestService : Service() {
    companion object {
        const val ACTION_START = "speedtest.action.START"
        const val ACTION_STOP = "speedtest.action.STOP"

        // 读取已配置的节点并测速，保存测速结果
        suspend fun runSpeedTests(speedTestService: SpeedTestService) {
            val rewardPrefs = e_2.i()

            // getStringSet is declared to possibly return null, so the value is typed nullable and
            // the null case is handled by the ?: below.
            val raw: Set<String>? =
                rewardPrefs.sharedPreferences().getStringSet("connect_tags_and_ips", emptySet())

            // 格式："tag,ip"
            val tagsAndIps: List<Pair<String, String>> = raw
                ?.mapNotNull { line ->
                    val parts = line.split(',', limit = 2)
                        .takeIf { it.size == 2 }
                    // With limit 2, only the first comma splits, so "a,b,c" becomes ("a", "b,c");
                    // an entry with no comma gives one part and is dropped by mapNotNull.
                    parts?.let { it[0].trim() to it[1].trim() }
                }
                ?: emptyList()

            if (tagsAndIps.isEmpty()) {
                // 没有节点可测：直接返回
                return
            }

            // 1) 跑多节点测速
            val good = runWithContext(DispatchersHolder.io) {
                SpeedTestRunner.measureBestParallel(tagsAndIps)
            }

            // 2) 持久化测速结果
            SpeedResultStore.save(good)
        }

    }

    // 你可以在 Intent extra 中传入自定义间隔（默认 2 分钟）
    var intervalMinutes: Int = 2
    /**
     * The scope lives as long as the service, and onDestroy cancels it so that work launched here
     * stops with the service.
     */
    val scope = createScope(ScopeJob() + DispatchersHolder.io)
    /**
     * Holds the current loop so that a new start command can cancel it before launching its
     * replacement.
     */
    var testJob: RewardJob? = null

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        // Notification channels exist only from Android O, so channel setup is skipped on older
        // versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val nm = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            a_2.q()
            val channel = b_2.B()
            b_2.o(channel)
            a_2.r(channel)
            nm.createNotificationChannel(channel)
        }

        val builder = NotificationBuilder(this, "speed_test_channel")
        builder.notification.icon = DrawableResources.icon_logo
        builder.contentTitle = NotificationBuilder.limitText("")
        builder.contentText = NotificationBuilder.limitText("")
        builder.setFlag(Notification.FLAG_ONGOING_EVENT, true)
        // A priority of -2 is the platform's minimum notification priority, which matters on
        // versions before O.
        builder.priority = -2
        val notification: Notification = builder.build()

        // 统一前台服务通知 ID
        startForeground(1002, notification)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        when (intent?.action) {
            // A null intent and an intent without an action both yield a null action, so both
            // start the loop.
            null, ACTION_START -> {
                // If the intent or the extra is missing, the interval falls back to 2 minutes.
                intervalMinutes = intent?.getIntExtra("extra_interval_minutes", 2) ?: 2
                // 如果旧任务在跑，先取消
                testJob?.cancel(null)
                testJob = scope.launchJob {
                    // The loop has no exit condition of its own and ends only when testJob or the
                    // scope is cancelled.
                    while (true) {
                        runSpeedTests(this@SpeedTestService)

                        // The default of 2 minutes gives 2 × 60000 = 120000 ms between the end of
                        // one run and the start of the next.
                        val mills = (intervalMinutes * 60_000L) // 配置的间隔
                        delay(mills)
                    }
                }
            }

            ACTION_STOP -> {
                stopSelf()
                // NOT_STICKY keeps the system from recreating a service that was asked to stop.
                return START_NOT_STICKY
            }
        }
        // For a sticky service that gets killed, the system recreates it with a null intent, which
        // the first branch treats as a start.
        return START_STICKY
    }

    override fun onDestroy() {
        // 1. 停掉测速循环
        testJob?.cancel(null)
        // 2. 取消协程
        scope.cancelScope()
        super.onDestroy()
    }

}
