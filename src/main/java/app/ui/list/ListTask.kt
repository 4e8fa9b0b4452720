package app.ui.list

import app.network.FrontBackManager

/**
 * Work posted to the main thread by NetworkEventListener (its FrontBackManager callback, kind 1):
 * hands the default network's change, true for available and false for lost, to the listener
 * MainActivity set as FrontBackManager.backListener; nothing happens while none is set.
 */
class ListTask(private val kind: Int, private val source: Any, private val flag: Boolean) : Runnable {
    override fun run() {
        (FrontBackManager.backListener as? (Boolean) -> Any?)?.invoke(flag)
    }
}
