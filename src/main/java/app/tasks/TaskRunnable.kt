package app.tasks

import androidx.emoji2.text.EmojiCompat

/**
 * A Runnable picked by kind. Kind 1 is the emoji initializer's delayed load (LifecycleHook): it
 * loads EmojiCompat once it is configured.
 */
class TaskRunnable(private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 1 && EmojiCompat.isConfigured()) EmojiCompat.get().load()
    }
}
