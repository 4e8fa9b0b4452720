/*
 * Packs several unrelated callbacks into one function object chosen by kind. Kind 0 runs a
 * prepared SQL update on the SQLiteConnection it receives and returns the changed-row count. Every
 * other kind writes analytics parameters into the Bundle it receives and returns Unit. The
 * secondary constructors fix which field carries what: the activity constructor puts the activity
 * in payload for the login-error kinds, and the PayEventBean constructor fixes kind 3. The
 * argument and payload must have the types the kind expects, or the casts throw
 * ClassCastException.
 */
package app.db2

import android.os.Bundle
import androidx.room.util.getTotalChangedRows
import androidx.sqlite.SQLiteConnection
import app.async.AppPrefs
import app.connectivity.AppUtils
import app.locale.DomainRegistry
import app.network.BypassStep
import app.network.NodeRouter
import app.payment.analytics.PayEventBean
import app.payment.analytics.SubPlanManager
import app.probe.ServiceStatus
import com.pack.deeply.words.base.BaseActivity
import com.pack.deeply.words.pages.activity.LoginActivity
import com.pack.deeply.words.pages.activity.SendEmailCodeActivity

/**
 * count serves as the number of bound ids for kind 0, the retry count for kind 1, the polling
 * count for kind 3 and the error code for the other kinds.
 */
class EventAction(val count: Int, val kind: Int, val tag: String, val payload: Any) : (Any?) -> Any? {

    constructor(activity: BaseActivity<*>, count: Int, tag: String, kind: Int) : this(count, kind, tag, activity)

    constructor(tag: String, count: Int, payload: PayEventBean) : this(count, 3, tag, payload)

    override fun invoke(o: Any?): Any? {
        return when (kind) {
            0 -> {
                // For markSending, tag holds "UPDATE ... SET status = ? WHERE id IN (?,…) AND
                // status = ?". count must equal the list size, or the last bind index misses the
                // final placeholder. Example: ids [7, 9] bind 1→1, 2→7, 3→9 and 4→0, so only rows
                // still at status 0 move to status 1.
                val list = payload as List<Number>
                val connection = o as SQLiteConnection
                val statement = connection.prepare(tag)
                try {
                    statement.bindLong(1, 1)
                    list.forEachIndexed { index, id -> statement.bindLong(index + 2, id.toLong()) }
                    statement.bindLong(count + 2, 0)
                    statement.step()
                    // number of rows changed by the statement
                    getTotalChangedRows(connection)
                } finally {
                    // Closing in finally frees the statement even when a bind or step throws.
                    statement.close()
                }
            }
            1 -> {
                val m = o as Bundle
                m.putString("trigger", tag)
                val f = payload as BypassStep
                m.putString("domain", DomainRegistry.labelFor(f.domain))
                m.putInt("byedpi", NodeRouter.proxyFlag(f))
                m.putInt("proxy", if (ServiceStatus.isStarted()) 1 else 0)
                m.putInt("retry", count)
            }
            2 -> {
                val m = o as Bundle
                m.putString("network", AppUtils.getNetworkType(payload as LoginActivity))
                m.putString("log_method", "google")
                m.putString("err_code", count.toString())
                m.putString("err_msg", tag)
            }
            3 -> {
                val m = o as Bundle
                m.putString("polling_status", tag)
                m.putInt("polling_count", count)
                val bean = payload as PayEventBean
                m.putString("skuid", bean.skuId)
                m.putString("sourcepage", bean.pageSource)
                m.putString("source", bean.source)
                m.putInt("value1", bean.price)
                m.putString("pay_method", SubPlanManager.payMethodName(bean.payType))
                m.putString("AB_group", AppPrefs.currComboType)
            }
            else -> {
                val m = o as Bundle
                m.putString("network", AppUtils.getNetworkType(payload as SendEmailCodeActivity))
                m.putString("log_method", "email")
                m.putString("err_code", count.toString())
                m.putString("err_msg", tag)
                m.putInt("step", 2)
            }
        }
    }
}
