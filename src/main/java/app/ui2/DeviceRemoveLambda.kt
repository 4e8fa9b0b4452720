/*
 * Runs a two-argument callback chosen by kind. Kind 0 reads the arguments as a logged-in device
 * and an int action, and shows a confirmation dialog on MyDevicesActivity that acts on that device
 * through the DeviceAdapter held in state. Any other kind treats state as a shared counter and
 * receiver as an array of coroutine contexts.
 */
package app.ui2

import app.dialogs.MultiModeDialog
import app.network.ActionHandler
import app.premium2.DeviceAdapter
import app.resources.StringResourceIds
import com.pack.deeply.words.pages.activity.MyDevicesActivity
import com.pack.deeply.words.pages.bean.UserBean
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref

class DeviceRemoveLambda(
    private val kind: Int,
    private val receiver: Any,
    private val state: Any
) : (Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            0 -> {
                val device = p1 as UserBean.LoginInfo
                val action = p2 as Int
                val remove_device = StringResourceIds.sure_remove
                val activity = receiver as MyDevicesActivity

                val multidialog = MultiModeDialog(
                    activity,
                    activity.getString(remove_device),
                    activity.getString(StringResourceIds.remove)
                )

                // The handler is attached before show(), so it is already in place when the dialog
                // becomes visible.
                val addHcTextChangedListener = ActionHandler(action, 1, activity, device, state as DeviceAdapter)
                multidialog.callback = addHcTextChangedListener
                multidialog.show()
            }

            else -> {
                // Stores each context element at the next free slot of the array.
                val element = p1 as Unit
                val elementIndex = p2 as CoroutineContext.Element
                val index = state as Ref.IntRef
                // The old counter value is the slot that gets written, and the counter moves on
                // first. For example, a counter of 2 writes slot 2 and leaves 3. The array must
                // hold a slot for every call, or an out-of-bounds exception follows.
                val elementIndex1 = index.element
                val newIndexAfterIncrement = elementIndex1 + 1
                index.element = newIndexAfterIncrement
                val updateBlock = receiver as Array<CoroutineContext?>
                updateBlock[elementIndex1] = elementIndex
            }
        }
    }
}
