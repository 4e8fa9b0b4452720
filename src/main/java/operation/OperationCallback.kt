/*
 * A single function object whose behavior is chosen by method. With 0 it writes a snackbar
 * impression count into a SharedPreferences editor and clears the pending-purchase timestamp. With
 * 1 it fills an analytics Bundle for a successful polling result from a PayEventBean. Any other
 * value passes a server and a head entry to a ServerListAdapter listener. The Int baseUrl and the
 * Any? comments mean something different in each branch, and p1 and comments are cast without
 * checks, so a mismatched pairing throws ClassCastException.
 */
package operation

import app.async.AppPrefs
import app.premium2.ServerListAdapter
import android.content.SharedPreferences
import android.os.Bundle
import com.pack.deeply.words.pages.bean.Server
import app.payment.analytics.PayEventBean
import app.payment.analytics.SubPlanManager

class OperationCallback(
    private val baseUrl: Int,
    private val method: Int,
    private val comments: Any?,
) : (Any?) -> Unit {

    /**
     * Always selects branch 1, where baseUrl is the polling count.
     */
    constructor(baseUrl: Int, comments: PayEventBean) : this(baseUrl, 1, comments)

    override fun invoke(p1: Any?) {
        when (method) {
            0 -> {
                val editor = p1 as SharedPreferences.Editor
                val id = comments as String
                // A blank id skips the counter write, but the pending timestamp below is still
                // reset to "0".
                if (id.isNotBlank()) editor.putString("op_snackbar_impr_$id", baseUrl.toString())
                editor.putString("op_task_pending_purchase_at", "0")
            }
            1 -> {
                val result = p1 as Bundle
                result.putString("polling_status", "success")
                result.putInt("polling_count", baseUrl)
                val args = comments as PayEventBean
                result.putString("skuid", args.skuId)
                result.putString("sourcepage", args.pageSource)
                result.putString("source", args.source)
                result.putInt("value1", args.price)
                result.putString("pay_method", SubPlanManager.payMethodName(args.payType))
                result.putString("AB_group", AppPrefs.currComboType)
            }
            else -> {
                // baseUrl is an index into adapter.headList, and an out-of-range index throws.
                val server = p1 as Server
                val adapter = comments as ServerListAdapter
                adapter.listener?.invoke(
                    adapter.headList[baseUrl],
                    listOf(server),
                    false,
                )
            }
        }
    }
}
