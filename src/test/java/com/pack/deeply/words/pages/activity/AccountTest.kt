/*
 * Drives the account flows of the mine tab through activities built with Robolectric against the
 * backend created with each test instance. Each test starts registered through
 * checkRegistrationWithFallback, and the @After reset clears the stored account state. The helpers
 * build on each other: until() polls a condition while advancing the main looper, opened() waits
 * for an intent to a given screen, and open() builds that screen. signIn, accountScreen, mineTab
 * and redeem combine these into user paths.
 */
package com.pack.deeply.words.pages.activity

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.async.AppPrefs
import app.async.NetUtils
import app.binding.HomeScreenBinding
import app.binding.LoginEmailBinding
import app.binding.SendEmailCodeBinding
import app.dialogs.InviteResultDialog
import app.network.UserSession
import backend.StandInBackend
import com.bumptech.glide.e_2
import com.google.android.material.tabs.TabLayout
import com.pack.deeply.words.R
import com.pack.deeply.words.view.CustomSwitch
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import start.pointTheAppAt
import start.show
import start.tap

/** The account jobs of the mine tab: log out, my devices, invite and redeem, a discount offer. */
@RunWith(RobolectricTestRunner::class)
class AccountTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own backend.
     */
    private val backend = StandInBackend().start()

    @Before
    fun pointTheAppAtTheBackend() {
        pointTheAppAt(backend)
        // Registration runs after pointTheAppAt, so it reaches this backend.
        runBlocking { UserSession.checkRegistrationWithFallback() }
    }

    /** The backend stops first, so no late answer undoes the reset; the stored account is shared by every test. */
    @After
    fun stopTheBackend() {
        backend.stop()
        System.clearProperty("backend.url")
        AppPrefs.setUserToken("")
        AppPrefs.setUserInfo("")
        AppPrefs.setUserLogin(false)
        NetUtils.checkVipExpiration(0L)
        e_2.i().putString("count_down_info", "")
    }

    /**
     * Runs at most 300 rounds, each advancing 100 ms of looper time and sleeping 10 ms of real
     * time. That is about 30 s of looper time before an AssertionError naming what never happened.
     */
    private fun until(what: String, condition: () -> Boolean) {
        repeat(300) {
            // The condition is checked before idling, so one that already holds returns at once.
            if (condition()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // The real sleep gives background threads, such as network calls, time to post their
            // results to the looper.
            Thread.sleep(10)
        }
        throw AssertionError("never: $what")
    }

    /** The next screen [from] starts that is a [screen]. */
    private fun opened(from: Activity, screen: Class<out Activity>): Intent {
        var found: Intent? = null
        until("${screen.simpleName} opens") {
            // generateSequence keeps popping started intents until one targets the screen or none
            // remain. Intents for other screens are taken off the queue and lost, so screens must
            // be awaited in the order they start.
            found = generateSequence { shadowOf(from).nextStartedActivity }.firstOrNull { it.component?.className == screen.name }
            found != null
        }
        // until returns only once found is set, so the non-null assertion holds.
        return found!!
    }

    /**
     * setup() takes the built activity through create, start and resume, so its views exist on
     * return.
     */
    private fun <T : Activity> open(screen: Class<T>, intent: Intent): T = Robolectric.buildActivity(screen, intent).setup().get()

    /** The main screen on its mine tab. */
    private fun mineTab(intent: Intent = Intent()): MainActivity {
        val main = open(MainActivity::class.java, intent)
        // Index 3 is treated as the mine tab.
        main.findViewById<TabLayout>(R.id.main_bottom).getTabAt(3)!!.select()
        // The safe call reads a not-yet-present view as not shown, instead of throwing.
        until("the mine tab shows") { main.findViewById<View>(R.id.mine_settings_rl)?.isShown == true }
        return main
    }

    /** Signs in with an e-mailed code through the login screens; returns the main screen they open. */
    private fun signIn(address: String): Intent {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        tap(login.binding!!.loginBtEmail)
        // Each screen is built from the intent the previous one started, so extras pass along as
        // in the app.
        val email = open(LoginEmailActivity::class.java, opened(login, LoginEmailActivity::class.java))
        (email.binding as LoginEmailBinding).run {
            loginEditEmail.setText(address)
            emailContinue.performClick()
        }
        val code = open(SendEmailCodeActivity::class.java, opened(email, SendEmailCodeActivity::class.java))
        (code.binding as SendEmailCodeBinding).run {
            // The typed code is the one the backend issued for this address.
            editCode.setText(backend.lastCodeFor(address))
            sendCodeContinue.performClick()
        }
        // Returns the intent, not an activity, so callers can build the main screen through
        // mineTab.
        return opened(code, MainActivity::class.java)
    }

    /** The account screen, from the signed-in header of the mine tab. */
    private fun accountScreen(main: Intent): MineActivity {
        val mine = mineTab(main)
        tap(mine.findViewById(R.id.mine_account_cl))
        return open(MineActivity::class.java, opened(mine, MineActivity::class.java)).also { show("account", it.window.decorView) }
    }

    /** Types [code] into the mine tab's redeem dialog and sends it. */
    private fun redeem(main: MainActivity, code: String) {
        tap(main.findViewById(R.id.redeem_code_rl))
        // The dialog opened by the tap on redeem_code_rl.
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.code_edit).setText(code)
        // Lets work posted by the text change run before the send button is tapped.
        shadowOf(Looper.getMainLooper()).idle()
        show("redeem", dialog.window!!.decorView)
        tap(dialog.findViewById(R.id.redeem_btn))
    }

    @Test
    fun logoutRegistersTheDeviceAnew() {
        val account = accountScreen(signIn("someone@mail.example"))
        // The signed-in token is kept so the wait below can tell a new registration from it.
        val signedIn = AppPrefs.getUserToken()
        tap(account.findViewById(R.id.mine_logout_rl))
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.logout).performClick()
        // The token must be both non-empty and different, which rules out the cleared state in
        // between as well as the old token.
        until("a new anonymous registration") { AppPrefs.getUserToken().let { it.isNotEmpty() && it != signedIn } }
        assertEquals("", JSONObject(AppPrefs.getUserInfo()).getString("username"))
        until("the account screen closes") { account.isFinishing }
    }

    /** Signs in to [address]'s account on another phone, with the code the backend e-mails. */
    private fun signInOnAnotherPhone(address: String) {
        // Posts to /api/u_b_email/ with the QGD header set to another-phone, adding fleet 1 and
        // chattels set to the address, and expects a 200 answer.
        fun post(body: JSONObject) {
            val call = URL(backend.url + "/api/u_b_email/").openConnection() as HttpURLConnection
            call.requestMethod = "POST"
            call.doOutput = true
            call.setRequestProperty("QGD", "another-phone")
            call.outputStream.use { it.write(body.put("fleet", 1).put("chattels", address).toString().toByteArray()) }
            assertEquals(200, call.responseCode)
        }
        // The first post carries no code, and the second sends the code the backend then holds for
        // the address.
        post(JSONObject())
        post(JSONObject().put("code", backend.lastCodeFor(address)))
    }

    @Test
    fun myDevicesListsBothPhonesAndRemovesTheOther() {
        val address = "owner@mail.example"
        // The other phone signs in first, so this phone's sign-in makes the account's second
        // device.
        signInOnAnotherPhone(address)
        val account = accountScreen(signIn(address))
        val count = account.findViewById<TextView>(R.id.mine_devices_tv)
        // The count text is expected as devices_6 formatted with "2" and "5".
        assertEquals(account.getString(R.string.devices_6, "2", "5"), count.text.toString())

        tap(account.findViewById(R.id.mine_devices_rl))
        // The request is kept so the result of MyDevicesActivity can be returned to the account
        // screen later.
        val request = shadowOf(account).nextStartedActivityForResult
        val devices = open(MyDevicesActivity::class.java, request.intent)
        val list = devices.findViewById<RecyclerView>(R.id.devices_recycler)
        until("both phones listed") { list.childCount == 2 }
        show("my-devices", devices.window.decorView)
        val rows = (0 until 2).map { list.getChildAt(it) }
        // No row shows its remove control at first.
        assertTrue(rows.all { it.findViewById<View>(R.id.device_remove).visibility == View.GONE })
        // The other phone's row is the one whose device_myself is gone; single fails unless
        // exactly one row matches.
        val other = rows.single { it.findViewById<View>(R.id.device_myself).visibility == View.GONE }
        tap(other.findViewById(R.id.device_setting))
        until("its remove control shows") { other.findViewById<View>(R.id.device_remove).isShown }
        tap(other.findViewById(R.id.device_remove))
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.logout).performClick()
        // Waits on the adapter's item count rather than the child count, since the views may still
        // be laid out afterwards.
        until("one phone left") { list.adapter!!.itemCount == 1 }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("this phone's row offers no remove", View.GONE, list.getChildAt(0).findViewById<View>(R.id.device_remove).visibility)

        // Hands MyDevicesActivity's result code back to the account screen, which must then show
        // the count for one phone.
        shadowOf(account).receiveResult(request.intent, shadowOf(devices).resultCode, null)
        until("the account screen counts one phone") { count.text.toString() == account.getString(R.string.devices_6, "1", "5") }
    }

    @Test
    fun theInviteShareCarriesTheUsersCode() {
        val main = mineTab()
        show("mine", main.window.decorView)
        tap(main.findViewById(R.id.mine_invite_rl))
        val invite = open(InviteActivity::class.java, opened(main, InviteActivity::class.java))
        show("invite", invite.window.decorView)
        tap(invite.findViewById(R.id.bt_sure))
        // The share was started for a result, and its text must contain the user's code.
        val text = shadowOf(invite).nextStartedActivityForResult.intent.getStringExtra(Intent.EXTRA_TEXT)!!
        // The user's code is read from grids in the stored user info; the assertion message is the
        // shared text.
        val code = JSONObject(AppPrefs.getUserInfo()).getString("grids")
        assertTrue(text, code.isNotEmpty() && text.contains(code))
    }

    /** Push settings' rows flip and store their switches; push settings and special features close by their back. */
    @Test
    fun theMineTabOpensPushSettingsAndSpecialFeatures() {
        val main = mineTab()
        tap(main.findViewById(R.id.pushNotifyRl))
        val push = open(PushNotifyActivity::class.java, opened(main, PushNotifyActivity::class.java))
        show("push-settings", push.window.decorView)
        val switches = listOf(
            Triple(R.id.allowAllCl, R.id.allowAllSwitch, "notify_all_switch"),
            Triple(R.id.unsecuredCl, R.id.unsecureSwitch, "notify_unsecure_switch"),
        )
        // Each row's tap flips its switch and stores the new state under the row's key.
        for ((rowId, switchId, key) in switches) {
            val switch = push.findViewById<CustomSwitch>(switchId)
            val was = switch.isChecked
            tap(push.findViewById(rowId))
            assertEquals(!was, switch.isChecked)
            // A key that was never stored reads as true here.
            assertEquals(switch.isChecked, e_2.i().getBoolean(key, true))
        }
        tap(push.findViewById(R.id.back))
        assertTrue(push.isFinishing)

        tap(main.findViewById(R.id.mine_special_features_rl))
        val special = open(SpecialFeaturesActivity::class.java, opened(main, SpecialFeaturesActivity::class.java))
        show("special-features", special.window.decorView)
        tap(special.findViewById(R.id.special_back))
        assertTrue(special.isFinishing)
    }

    @Test
    fun aRedeemCodeUnlocksPremiumAndAWrongOneIsRefused() {
        val main = mineTab()
        // An unknown code must show invalid_code and leave the VIP section hidden.
        redeem(main, "NO-SUCH-CODE")
        until("the refusal") { ShadowToast.getTextOfLatestToast() == main.getString(R.string.invalid_code) }
        assertFalse(main.findViewById<View>(R.id.is_vip_cl).isShown)

        redeem(main, "WELCOME7")
        until("the premium dialog") { (ShadowDialog.getLatestDialog() as? InviteResultDialog)?.isShowing == true }
        // WELCOME7's result dialog is expected to report 7 days.
        assertEquals(7, (ShadowDialog.getLatestDialog() as InviteResultDialog).days)
        until("the mine tab shows premium") { main.findViewById<View>(R.id.is_vip_cl).isShown }
    }

    @Test
    fun aDiscountCodeOpensItsOfferAndHomeKeepsIt() {
        val main = mineTab()
        // A discount code opens DiscountRedemptionActivity rather than a result dialog.
        redeem(main, "HALF50")
        val offer = opened(main, DiscountRedemptionActivity::class.java)
        // The offer screen stays open when built from the intent it was started with.
        assertFalse(open(DiscountRedemptionActivity::class.java, offer).isFinishing)

        // From the home tab, the summary card must reopen the same offer, with the same
        // console_data extra as before.
        main.findViewById<TabLayout>(R.id.main_bottom).getTabAt(0)!!.select()
        (main.homeFragment!!.binding as HomeScreenBinding).summaryCard.performClick()
        val again = opened(main, DiscountRedemptionActivity::class.java)
        assertEquals(offer.getStringExtra("console_data"), again.getStringExtra("console_data"))
    }

    @Test
    fun theDiscountOffersClaimReachesTheStoreOnAFreshStart() {
        val main = mineTab()
        redeem(main, "HALF50")
        val offer = open(DiscountRedemptionActivity::class.java, opened(main, DiscountRedemptionActivity::class.java))
        // The claim is made only once an offer product is loaded.
        until("an offer is picked") { offer.curProduct != null }
        offer.findViewById<View>(R.id.claim_discount).performClick()
        // The test succeeds when the store's answer comes back, seen here as purchase_failed_error
        // formatted with "item unavailable".
        until("the store answers") { ShadowToast.getTextOfLatestToast() == offer.getString(R.string.purchase_failed_error, "item unavailable") }
    }
}
