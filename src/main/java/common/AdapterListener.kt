package common

import com.velvovik.internal.content.BaseContentAd
import com.velvovik.internal.main.MainAdAdapter

/** Told that a unit's turn to load came, with the manager's adapter it loads through. */
interface AdapterListener {
    fun onAdapterReady(unit: BaseContentAd, adapter: MainAdAdapter)
}
