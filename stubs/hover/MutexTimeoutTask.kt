// Stand-in for appcompat's menu item hover listener under its renamed name (a name in no real
// artifact): told when the pointer leaves or enters an item of a cascading popup menu.
package hover

import popup.ConnectionState
import popup.FaqSettingsHolder

interface MutexTimeoutTask {
    fun removePendingCallbacks(point: ConnectionState?, faqPoint: FaqSettingsHolder?)

    fun scheduleDelayedPost(point: ConnectionState?, faqPoint: FaqSettingsHolder?)
}
