/*
 * Builds a test screen of switches and buttons that write ad, payment and country settings and
 * open other test screens. createBinding inflates the layout and assembles a TestSwitchBinding
 * from its children, and throws if any child is absent. onCreate sets up the status bar before the
 * base class runs. initState wires every control through the binding. Each location button writes
 * through AppPrefs and then calls updateLocationLabels, which reads the stored values back into
 * three labels, so the screen shows what was stored rather than what was tapped.
 */
package com.pack.deeply.words.pages.activity

import util.onClick
import app.binding.TestSwitchBinding
import app.async.AppPrefs
import prefs.PrefsHolder
import androidx.core.view.SoftwareKeyboardControllerCompat as DecorViewHelper
import view.tree.WindowControllerApi26
import view.tree.WindowControllerApi30
import view.tree.WindowControllerApi35
import view.tree.WindowControllerLegacy
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.support.v4.media.session.b_2
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import com.pack.deeply.words.app.SoApplication
import com.pack.deeply.words.base.BaseActivity
import com.pack.deeply.words.view.CustomSwitch
import viewbase.BaseBinding
import com.bumptech.glide.e_2
import app.resources.ViewIds
import app.resources.LayoutRes

class TestSwitchActivity : BaseActivity<TestSwitchBinding>() {

    companion object {
        const val defaultValue = 0
    }

    /**
     * Looks up each child in a fixed order inside run, and leaves the block at the first null
     * result. Only when every lookup succeeds does the return inside run leave createBinding
     * itself; run is inline, so that return is non-local.
     */
    override fun createBinding(): BaseBinding {
        val view: View = layoutInflater.inflate(LayoutRes.activity_test_switch, null, false)
        // id is reassigned before each lookup, so after an early exit it holds the ID that failed.
        // For example, if closeIv is absent, id equals ViewIds.closeIv when run ends, and the
        // exception names that resource.
        var id = ViewIds.adTv
        // Every child is required; the first one missing is reported by its resource name
        run {
            // adTv, checkAd, group_layout and groupTv are only checked for presence; none of them
            // is passed to TestSwitchBinding.
            if ((b_2.m(id, view) as TextView?) == null) return@run
            id = ViewIds.admob
            val admob = b_2.m(id, view) as TextView? ?: return@run
            id = ViewIds.checkAd
            if ((b_2.m(id, view) as LinearLayout?) == null) return@run
            id = ViewIds.closeIv
            val closeIv = b_2.m(id, view) as ImageView? ?: return@run
            id = ViewIds.cnCheckSwitch
            val cnCheckSwitch = b_2.m(id, view) as CustomSwitch? ?: return@run
            id = ViewIds.cnTv
            val cnTv = b_2.m(id, view) as TextView? ?: return@run
            id = ViewIds.combo1
            val combo1 = b_2.m(id, view) as TextView? ?: return@run
            id = ViewIds.combo2
            val combo2 = b_2.m(id, view) as TextView? ?: return@run
            id = ViewIds.group1
            val group1 = b_2.m(id, view) as TextView? ?: return@run
            id = ViewIds.group2
            val group2 = b_2.m(id, view) as TextView? ?: return@run
            id = ViewIds.group3
            val group3 = b_2.m(id, view) as TextView? ?: return@run
            id = ViewIds.group_layout
            if ((b_2.m(id, view) as LinearLayout?) == null) return@run
            id = ViewIds.groupReset
            val groupReset = b_2.m(id, view) as TextView? ?: return@run
            id = ViewIds.groupTv
            if ((b_2.m(id, view) as TextView?) == null) return@run
            id = ViewIds.irTv
            val irTv = b_2.m(id, view) as TextView? ?: return@run
            id = ViewIds.needAdSwitch
            val needAdSwitch = b_2.m(id, view) as CustomSwitch? ?: return@run
            id = ViewIds.payTest
            val payTest = b_2.m(id, view) as TextView? ?: return@run
            id = ViewIds.ruTv
            val ruTv = b_2.m(id, view) as TextView? ?: return@run
            id = ViewIds.simCnTv
            val simCnTv = b_2.m(id, view) as TextView? ?: return@run
            id = ViewIds.simIrTv
            val simIrTv = b_2.m(id, view) as TextView? ?: return@run
            id = ViewIds.simResetTv
            val simResetTv = b_2.m(id, view) as TextView? ?: return@run
            id = ViewIds.simRuTv
            val simRuTv = b_2.m(id, view) as TextView? ?: return@run
            id = ViewIds.simUsTv
            val simUsTv = b_2.m(id, view) as TextView? ?: return@run
            id = ViewIds.sizeProbeTest
            val sizeProbeTest = b_2.m(id, view) as TextView? ?: return@run
            id = ViewIds.storeCnTv
            val storeCnTv = b_2.m(id, view) as TextView? ?: return@run
            id = ViewIds.storeIrTv
            val storeIrTv = b_2.m(id, view) as TextView? ?: return@run
            id = ViewIds.storeResetTv
            val storeResetTv = b_2.m(id, view) as TextView? ?: return@run
            id = ViewIds.storeRuTv
            val storeRuTv = b_2.m(id, view) as TextView? ?: return@run
            id = ViewIds.storeUsTv
            val storeUsTv = b_2.m(id, view) as TextView? ?: return@run
            id = ViewIds.thirdPaySwitch
            val thirdPaySwitch = b_2.m(id, view) as CustomSwitch? ?: return@run
            id = ViewIds.tmTv
            val tmTv = b_2.m(id, view) as TextView? ?: return@run
            id = ViewIds.topon
            val topon = b_2.m(id, view) as TextView? ?: return@run
            id = ViewIds.usTv
            val usTv = b_2.m(id, view) as TextView? ?: return@run
            id = ViewIds.userCountryTv
            val userCountryTv = b_2.m(id, view) as TextView? ?: return@run
            id = ViewIds.userSimLocationTv
            val userSimLocationTv = b_2.m(id, view) as TextView? ?: return@run
            id = ViewIds.userStoreLocationTv
            val userStoreLocationTv = b_2.m(id, view) as TextView? ?: return@run
            // The root view is cast to NestedScrollView, so the layout's root must be that type or
            // this cast throws ClassCastException. The constructor arguments are positional and
            // must stay in the order TestSwitchBinding declares.
            return TestSwitchBinding(
                view as NestedScrollView, admob, closeIv, cnCheckSwitch, cnTv, combo1, combo2,
                group1, group2, group3, groupReset, irTv, needAdSwitch, payTest, ruTv,
                simCnTv, simIrTv, simResetTv, simRuTv, simUsTv, sizeProbeTest,
                storeCnTv, storeIrTv, storeResetTv, storeRuTv, storeUsTv, thirdPaySwitch,
                tmTv, topon, usTv, userCountryTv, userSimLocationTv, userStoreLocationTv
            )
        }
        // This point is reached only after an early exit from run; a successful build has already
        // returned.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The status bar is set to white, and the controller below is asked for a light status
        // bar, all before super.onCreate runs.
        window.statusBarColor = Color.parseColor("#ffffff")
        // The controller class is chosen by SDK level. API 35 and up uses Api35, 30 to 34 uses
        // Api30, 26 to 29 uses Api26, and anything lower uses Legacy. For example, a device on API
        // 33 fails the first test, passes the R test and gets WindowControllerApi30.
        val helper = DecorViewHelper(window.decorView)
        (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) WindowControllerApi35(window, helper)
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) WindowControllerApi30(window, helper)
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) WindowControllerApi26(window, helper)
        else WindowControllerLegacy(window, helper)).setLightStatusBar(true)
        super.onCreate(savedInstanceState)
    }

    override fun initObservers() {
    }

    override fun initState(savedInstanceState: Bundle?) {
        // If binding is null, nothing below is wired and the labels are not filled.
        binding?.apply {
            closeIv.onClick { finish() }
            // Fills the three labels from stored values once, before any button is tapped.
            updateLocationLabels()
            group1.onClick { startActivity<GroupTest1Activity>() }
            group2.onClick {
                startActivity<GroupTest2Activity>()
            }
            group3.onClick {
                startActivity<GroupTest3Activity>()
            }
            // Clears all four location values, the same four that the country buttons set, then
            // refreshes the labels so each one shows "empty".
            groupReset.onClick {
                AppPrefs.setUserSimLocation("")
                AppPrefs.setUserStoreLocation("")
                AppPrefs.setFirstCountry("")
                AppPrefs.setLastCountry("")

                updateLocationLabels()
            }

            // Both buttons open TestIdActivity and differ only in the EXTRA_AD_TYPE value. The
            // combo buttons further down use the same extra with other type constants.
            admob.onClick { startActivity<TestIdActivity>(TestIdActivity.EXTRA_AD_TYPE to TestIdActivity.TYPE_ADMOB) }
            topon.onClick { startActivity<TestIdActivity>(TestIdActivity.EXTRA_AD_TYPE to TestIdActivity.TYPE_TOPON) }

            payTest.onClick {
                startActivity<WebOrderActivity2>()
            }
            sizeProbeTest.onClick {
                startActivity<TestOrderActivity>()
            }

            // The listener and the initial state read below use the same key string with a default
            // of true. Renaming the key in one place but not the other would separate the shown
            // state from the stored one.
            cnCheckSwitch.setOnCheckedChangeListener { _, sw ->
                e_2.i().encode("is_connect_check_cn", sw)
            }
            val application: SoApplication = AppPrefs.application
            val store = PrefsHolder.instance
            cnCheckSwitch.isChecked = e_2.i().b("is_connect_check_cn", true)

            // Uses the same pattern as the switch above, under the key "is_need_ad", also with a
            // default of true.
            needAdSwitch.setOnCheckedChangeListener { _, sw ->
                e_2.i().encode("is_need_ad", sw)
            }
            needAdSwitch.isChecked = e_2.i().b("is_need_ad", true)

            // Unlike the two switches above, this one reads and writes through AppPrefs rather
            // than a key string.
            thirdPaySwitch.setOnCheckedChangeListener { _, sw ->
                AppPrefs.saveNeedThreePay(sw)
            }
            thirdPaySwitch.isChecked = AppPrefs.isNeedThreePay()

            // Each country button sets first country, last country, SIM location and store
            // location to the same code. Last country is never shown by updateLocationLabels, so
            // only three of the four changes are visible here.
            irTv.onClick {
                AppPrefs.setFirstCountry("ir")
                AppPrefs.setLastCountry("ir")
                AppPrefs.setUserSimLocation("ir")
                AppPrefs.setUserStoreLocation("ir")

                updateLocationLabels()
            }
            ruTv.onClick {
                AppPrefs.setFirstCountry("ru")
                AppPrefs.setLastCountry("ru")
                AppPrefs.setUserSimLocation("ru")
                AppPrefs.setUserStoreLocation("ru")

                updateLocationLabels()
            }
            tmTv.onClick {
                AppPrefs.setFirstCountry("tm")
                AppPrefs.setLastCountry("tm")
                AppPrefs.setUserSimLocation("tm")
                AppPrefs.setUserStoreLocation("tm")

                updateLocationLabels()
            }
            cnTv.onClick {
                AppPrefs.setFirstCountry("cn")
                AppPrefs.setLastCountry("cn")
                AppPrefs.setUserSimLocation("cn")
                AppPrefs.setUserStoreLocation("cn")

                updateLocationLabels()
            }
            usTv.onClick {
                AppPrefs.setFirstCountry("us")
                AppPrefs.setLastCountry("us")
                AppPrefs.setUserSimLocation("us")
                AppPrefs.setUserStoreLocation("us")

                updateLocationLabels()
            }
            // The store buttons change only the store location; the first country and SIM location
            // labels keep their values.
            storeIrTv.onClick {
                AppPrefs.setUserStoreLocation("ir")
                updateLocationLabels()
            }
            storeRuTv.onClick {
                AppPrefs.setUserStoreLocation("ru")
                updateLocationLabels()
            }
            storeCnTv.onClick {
                AppPrefs.setUserStoreLocation("cn")
                updateLocationLabels()
            }
            storeUsTv.onClick {
                AppPrefs.setUserStoreLocation("us")
                updateLocationLabels()
            }
            // Resets only the store location, unlike groupReset, which clears all four values.
            storeResetTv.onClick {
                AppPrefs.setUserStoreLocation("")
                updateLocationLabels()
            }
            // The SIM buttons mirror the store buttons and change only the SIM location.
            simIrTv.onClick {
                AppPrefs.setUserSimLocation("ir")
                updateLocationLabels()
            }
            simRuTv.onClick {
                AppPrefs.setUserSimLocation("ru")
                updateLocationLabels()
            }
            simCnTv.onClick {
                AppPrefs.setUserSimLocation("cn")
                updateLocationLabels()
            }
            simUsTv.onClick {
                AppPrefs.setUserSimLocation("us")
                updateLocationLabels()
            }
            simResetTv.onClick {
                AppPrefs.setUserSimLocation("")
                updateLocationLabels()
            }

            combo1.onClick {
                startActivity<TestIdActivity>(TestIdActivity.EXTRA_AD_TYPE to TestIdActivity.TYPE_COMBO_BANNER)
            }
            combo2.onClick {
                startActivity<TestIdActivity>(TestIdActivity.EXTRA_AD_TYPE to TestIdActivity.TYPE_COMBO_FULL)
            }
        }
    }

    /**
     * Rereads first country, store location and SIM location on every call instead of caching
     * them, so any write made through AppPrefs shows up on the next call.
     */
    fun updateLocationLabels() {
        binding?.apply {
            // ifBlank swaps any empty or whitespace-only value for the text "empty". For example,
            // after groupReset stores "", a getter that returns that "" leads this label to read
            // "empty".
            val userFirst = AppPrefs.getFirstCountry().ifBlank { "empty" }
            userCountryTv.text = userFirst

            val userStore = AppPrefs.getUserStoreLocation().ifBlank { "empty" }
            userStoreLocationTv.text = userStore

            val userSim = AppPrefs.getUserSimLocation().ifBlank { "empty" }
            userSimLocationTv.text = userSim
        }
    }
}
