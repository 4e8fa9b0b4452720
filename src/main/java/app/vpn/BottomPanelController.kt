package app.vpn

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.pack.deeply.words.R

/**
 * The paywalls' inline pay-way chooser (layout_inline_pay_way): tapping a payment way's name
 * selects it. mode is the chosen pay type as SubPlanManager.payMethodName reads it
 * (1 sberpay, 0 tbank, 2 yoomoney); sberpay is chosen at first.
 */
class BottomPanelController(private val root: ConstraintLayout) {

    @JvmField
    var mode = 1

    private val ways: List<Pair<Int, Int>> = listOf(
        R.id.payWaySberpayName to 1,
        R.id.payWayTBankName to 0,
        R.id.payWayYoomoneyName to 2
    )

    /** Hooks the pay ways' clicks and marks the current choice. */
    fun start() {
        for ((id, payType) in ways) {
            root.findViewById<TextView>(id)?.setOnClickListener { select(payType) }
        }
        select(mode)
    }

    fun setup() = start()

    fun attach() = start()

    private fun select(payType: Int) {
        mode = payType
        for ((id, type) in ways) {
            root.findViewById<View>(id)?.isSelected = type == payType
        }
    }
}
