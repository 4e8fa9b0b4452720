package com.pack.deeply.words.tasks

import android.app.Activity
import android.content.Intent
import com.pack.deeply.words.pages.activity.WorldCupPayWallActivity

/**
 * The tasks a web page asks of the app through its bridge (doTaskByApp): "premium" opens the
 * World Cup paywall, "close" closes the page; other actions are ignored.
 */
class TaskHandler(private val activity: Activity) {
    fun handle(action: String) {
        when (action) {
            "premium" -> activity.startActivity(Intent(activity, WorldCupPayWallActivity::class.java))
            "close" -> activity.finish()
        }
    }
}
