/*
 * Gathers many small callbacks into one class, with the branch fixed by the index given at
 * construction, and invoke casts its argument to the type that branch expects. Most branches add
 * analytics fields to a Bundle, some store a flag or string through e_2.i(), two test a
 * PricingPhase's price and four do nothing. A mismatched argument type throws ClassCastException.
 */
package app.ui2

import android.os.Bundle
import app.async.AppPrefs
import prefs.PrefsReader
import app.metrics.SecurityChecker
import com.android.billingclient.api.ProductDetails
import com.bumptech.glide.e_2

/**
 * Indices above 28 fall into the else branch, which writes the same type value as index 28.
 */
class EventBundleLambda(private val index: Int) : (Any) -> Any {
    override fun invoke(p1: Any): Any {
        return when (index) {
            0 ->  (p1 as Bundle).putString("source_page", "ques_name")
            1 ->  (p1 as Bundle).putString("source_page", "search_null")
            2 ->  (p1 as Bundle).putString("source_page", "mainpage")
            3 ->  (p1 as Bundle).putString("method", "google")
            4 ->  (p1 as Bundle).run {
                // These values are read from SecurityChecker when invoked, not when the lambda is
                // constructed, and launchCost is truncated by toInt.
                putString("is_first_open", SecurityChecker.isFirstLaunch.toString())
                putInt("splash_ms", SecurityChecker.launchCost.toInt())
                putBoolean("ad_shown", SecurityChecker.showAdSuccess)
                putString("paywall_shown", SecurityChecker.paywallType)
            }
            5 ->  (p1 as Bundle).run {
                // Indices 5 and 6 differ only in the paywall_ab letter.
                putString("paywall_ab", "A")
                putString("AB_group", AppPrefs.currComboType)
                putString("version", AppPrefs.getCurrComboConfigVersion())
            }
            6 ->  (p1 as Bundle).run {
                putString("paywall_ab", "B")
                putString("AB_group", AppPrefs.currComboType)
                putString("version", AppPrefs.getCurrComboConfigVersion())
            }
            7 ->  (p1 as Bundle).putString("resource", "setting")
            8 ->  (p1 as Bundle).putString("resource", "setting")
            9 ->  (p1 as Bundle).putString("resource", "cold_promp")
            10 ->  (p1 as Bundle).putString("resource", "setting")
            // True only for a paid phase: priceAmountMicros 0 gives false, while 990000 gives
            // true.
            11 ->  (p1 as ProductDetails.PricingPhase).priceAmountMicros > 0
            12 ->  (p1 as ProductDetails.PricingPhase).priceAmountMicros > 0
            13 ->  (p1 as Bundle).putString("resource", "setting")
            14 ->  {
                // The explicit Unit makes invoke return Unit whatever the put call returns, and
                // indices 21 to 23 do the same.
                e_2.i().putString("http_domain", p1 as String)
                Unit
            }
            15 ->  (p1 as Bundle).putString("method", "email")
            16 ->  (p1 as Bundle).putString("type", "agressive")
            17 ->  (p1 as Bundle).putString("type", "off")
            18 ->  (p1 as Bundle).putString("type", "balanced")
            // vip is true while the clock, corrected by the NTP offset, is still before the stored
            // expiration: a current time of 1000 plus an offset of 50, checked against an expiry
            // of 2000, gives true.
            19 ->  (p1 as Bundle).putBoolean("vip", System.currentTimeMillis() + AppPrefs.getNtpOffsetMs() < PrefsReader.readLong(0L, e_2.i(), "vip_expiration_time"))
            20 ->  (p1 as Bundle).putBoolean("vip", System.currentTimeMillis() + AppPrefs.getNtpOffsetMs() < PrefsReader.readLong(0L, e_2.i(), "vip_expiration_time"))
            21 ->  {
                e_2.i().putBoolean("is_need_ad", p1 as Boolean)
                Unit
            }
            22 ->  {
                e_2.i().putBoolean("is_connect_check_cn", p1 as Boolean)
                Unit
            }
            23 ->  {
                e_2.i().putBoolean("is_need_3_pay", p1 as Boolean)
                Unit
            }
            // back-press callbacks that need no extra work
            24 ->  Unit
            25 ->  Unit
            26 ->  Unit
            27 ->  Unit
            28 ->  (p1 as Bundle).putString("type", "connecting")
            else ->  (p1 as Bundle).putString("type", "connecting")
        }
    }
}
