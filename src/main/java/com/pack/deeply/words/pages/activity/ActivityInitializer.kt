package com.pack.deeply.words.pages.activity

import com.pack.deeply.words.tasks.TaskHandler

/** The initializers of the screens' `lazy(ActivityInitializer(this, kind))` fields. 11: WorldCupWebActivity's TaskHandler. */
class ActivityInitializer(private val activity: Any, private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        11 -> TaskHandler(activity as WorldCupWebActivity)
        else -> throw IllegalArgumentException("ActivityInitializer($kind)")
    }
}
