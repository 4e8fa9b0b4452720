/*
 * Opens the settings, help, split tunnelling, smart hop, auto protect, kill switch, custom DNS and
 * routing screens as a user reaches them from the main screen's tabs, and checks what each choice
 * stores and shows. open() records every controller it builds. follow() takes the intent a screen
 * started, checks its target class and builds that screen with the same intent. Results of
 * for-result screens are handed back to the main screen by hand. After each test the opened
 * screens are destroyed newest first, the backend stops, and the stored choices, night mode and
 * application locales are reset. AppCompatDelegate keeps the night mode and locales process-wide.
 */
package com.pack.deeply.words.pages.activity

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import androidx.recyclerview.widget.RecyclerView
import app.async.AppPrefs
import backend.StandInBackend
import com.bumptech.glide.e_2
import com.google.android.material.tabs.TabLayout
import com.pack.deeply.words.R
import com.pack.deeply.words.app.SoApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import start.show
import start.tap
import java.time.Duration

/** The settings and help screens as the main screen's advanced and mine tabs open them. */
@RunWith(RobolectricTestRunner::class)
class SettingsScreensTest {
    /**
     * Started per test instance, with its URL published before any screen is built.
     */
    private val backend = StandInBackend().start().also { System.setProperty("backend.url", it.url) }

    /** The screens a test opened; they close after it, so no later night-mode change recreates them. */
    private val opened = mutableListOf<ActivityController<*>>()

    /**
     * Every screen built here is added to opened so the cleanup can close it.
     */
    private fun <T : Activity> open(screen: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(screen, intent).also { opened += it }.setup().get()

    @After
    fun stopTheBackendAndForgetTheChoices() {
        // Newest screens close first, each passing through pause, stop and destroy in lifecycle
        // order.
        opened.asReversed().forEach { it.pause().stop().destroy() }
        backend.stop()
        System.clearProperty("backend.url")
        e_2.i().sharedPreferences().edit().clear().commit()
        // Both AppCompatDelegate settings outlive a test, so without this reset the next test
        // would start in dark mode or German.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.getEmptyLocaleList())
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

    /** The main screen with its [tab] selected. */
    private fun mainOnTab(tab: Int): MainActivity {
        // Tab indices as the tests use them: 0 holds the routing mode row, 2 the advanced tab and
        // 3 the mine tab.
        val main = open(MainActivity::class.java)
        main.findViewById<TabLayout>(R.id.main_bottom).getTabAt(tab)!!.select()
        idle()
        return main
    }

    /** Opens the [screen] that a tap on [from] started. */
    private fun <T : Activity> follow(from: Activity, screen: Class<T>): T {
        idle()
        // nextStartedActivity removes the intent it returns, so each started screen can be
        // followed only once.
        val next = shadowOf(from).nextStartedActivity
        assertEquals(screen.name, next.component!!.className)
        // Passing the same intent keeps any extras the tapping screen put on it.
        return open(screen, next)
    }

    /** A user's tap on [control] of [from], and the [screen] it starts. */
    private fun <T : Activity> tap(from: Activity, control: View, screen: Class<T>): T {
        // Calls the imported one-argument tap; this three-argument overload is chosen only by its
        // arity.
        assertTrue(tap(control))
        return follow(from, screen)
    }

    /**
     * Uses an ImageView's drawable, or the view's background when there is none, and returns the
     * resource id Robolectric recorded when it created that drawable.
     */
    private fun drawableOf(view: View) = shadowOf((view as? ImageView)?.drawable ?: view.background).createdFromResId

    /** The shown row of this list whose [label] view reads [text]. */
    private fun RecyclerView.row(label: Int, text: String): View {
        // Idles up to 20 times while the list has no attached rows. single() then fails unless
        // exactly one shown row carries the text.
        repeat(20) { if (childCount == 0) idle() }
        return (0 until childCount).map { getChildAt(it) }.single { it.findViewById<TextView>(label).text == text }
    }

    @Test
    fun aChosenLanguageIsStoredAppliedAndShownInTheSettings() {
        val main = mainOnTab(3)
        val settings = tap(main, main.findViewById(R.id.mine_settings_rl), SettingActivity::class.java)
        show("settings", settings.window.decorView)
        val screen = tap(settings, settings.findViewById(R.id.settings_language_rl), LanguageActivity::class.java)
        val confirm = screen.findViewById<View>(R.id.language_confirm)
        // The confirm button stays hidden until a language is picked.
        assertEquals(View.GONE, confirm.visibility)
        assertTrue(screen.findViewById<RecyclerView>(R.id.language_list).row(R.id.item_language_name, "Deutsch").performClick())
        assertEquals(View.VISIBLE, confirm.visibility)
        assertTrue(confirm.performClick())
        follow(screen, MainActivity::class.java)
        // Picking Deutsch and confirming sets the application locales to the single tag de-DE.
        assertEquals("de-DE", AppCompatDelegate.getApplicationLocales().toLanguageTags())
        val reopened = open(SettingActivity::class.java)
        assertEquals("Deutsch", reopened.findViewById<TextView>(R.id.settings_language_tv).text)
    }

    @Test
    fun aChosenThemeHoldsAfterARestart() {
        // AppCompat still lists the screens earlier tests left open; a night-mode change would recreate them.
        (AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates").apply { isAccessible = true }
            .get(null) as MutableCollection<*>).clear()
        val settings = open(SettingActivity::class.java)
        assertTrue(tap(settings.findViewById(R.id.settings_theme_rl)))
        idle()
        val dialog = ShadowDialog.getLatestDialog()
        show("theme-dialog", dialog.window!!.decorView)
        // The third option is the dark one, as the MODE_NIGHT_YES assertion below shows.
        tap(dialog.findViewById(R.id.dialog_rb3))
        assertTrue(tap(dialog.findViewById(R.id.item_dialog_ok)))
        idle()
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        // A new process starts with the system's mode; the application applies the stored one.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        SoApplication.instance.onCreate()
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        val reopened = open(SettingActivity::class.java)
        assertEquals(reopened.getString(R.string.theme_dark), reopened.findViewById<TextView>(R.id.settings_theme_tv).text)
        show("settings-dark", reopened.window.decorView)
        // The main screen is opened on the advanced tab after the dark mode has been applied.
        show("advanced-dark", mainOnTab(2).window.decorView)
    }

    @Test
    fun aWebsiteAddedToTheUseOnlyListIsKept() {
        val main = mainOnTab(2)
        // Split tunnelling's rule pages are for VIP users (a VIP main screen has other tabs).
        e_2.i().putLong("vip_expiration_time", Long.MAX_VALUE)
        val split = tap(main, main.findViewById(R.id.split_tunnel_rl), SplitTunnelingActivity::class.java)
        show("split-tunnel", split.window.decorView)
        val rules = tap(split, split.findViewById(R.id.use_rule_ll), AddRulesActivity::class.java)
        show("add-rules", rules.window.decorView)
        val addWebsite = rules.findViewById<RecyclerView>(R.id.recyclerView).row(R.id.name, "Add Website")
        assertTrue(addWebsite.findViewById<View>(R.id.add_btn).performClick())
        idle()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<TextView>(R.id.editTextWebsite).text = "example"
        show("add-website-disabled", dialog.window!!.decorView)
        dialog.findViewById<TextView>(R.id.editTextWebsite).text = "example.com"
        show("add-website", dialog.window!!.decorView)
        assertTrue(tap(dialog.findViewById(R.id.btnAdd)))
        // The count reads "1 " with a trailing space after the one website added.
        assertEquals("1 ", open(SplitTunnelingActivity::class.java).findViewById<TextView>(R.id.use_num).text)
    }

    @Test
    fun smartHopOpensFromTheAdvancedTabAndItsChoiceComesBack() {
        val main = mainOnTab(2)
        val label = main.findViewById<TextView>(R.id.smart_type)
        show("advanced", main.window.decorView)
        assertTrue(tap(label))
        // The smart hop label starts its screen for a result, and that request's intent is reused
        // to build the screen.
        val request = shadowOf(main).nextStartedActivityForResult
        val screen = open(SmartHobActivity::class.java, request.intent)
        show("smart-hop", screen.window.decorView)
        assertTrue(tap(screen.findViewById(R.id.off_item)))
        assertTrue(tap(screen.findViewById(R.id.back_btn)))
        val result = shadowOf(screen)
        // The screen was built on its own, so the result it set reaches the main screen only
        // through receiveResult.
        shadowOf(main).receiveResult(request.intent, result.resultCode, result.resultIntent)
        assertEquals(main.getString(R.string.off), label.text)
        val reopened = open(SmartHobActivity::class.java)
        // A freshly built screen marks Off as selected, so the choice was stored and not only sent
        // back.
        assertEquals(R.drawable.ic_selected, shadowOf(reopened.findViewById<ImageView>(R.id.off_item_select).drawable).createdFromResId)
    }

    @Test
    fun theFaqListShowsAndAnUnansweredSearchLeadsToFeedback() {
        val main = mainOnTab(3)
        val faq = tap(main, main.findViewById(R.id.mine_help_rl), FAQPageActivity::class.java)
        assertTrue(faq.findViewById<View>(R.id.rv_faq).isShown)
        show("faq", faq.window.decorView)
        faq.findViewById<TextView>(R.id.et_search).text = "no such question"
        val link = faq.findViewById<TextView>(R.id.tv_feedback)
        assertTrue(link.isShown)
        (link.text as Spanned).getSpans(0, link.text.length, ClickableSpan::class.java).single().onClick(link)
        assertEquals(FeedBackActivity::class.java.name, shadowOf(faq).nextStartedActivity.component!!.className)
    }

    @Test
    fun theAdvancedTabOpensAutoProtectKillSwitchAndCustomDns() {
        val main = mainOnTab(2)
        val protect = tap(main, main.findViewById(R.id.protectValueTv), AutoProtectActivity::class.java)
        show("auto-protect", protect.window.decorView)
        assertTrue(tap(protect.findViewById(R.id.alwaysOnCl)))
        assertEquals("android.settings.VPN_SETTINGS", shadowOf(protect).nextStartedActivity.action)
        assertTrue(tap(protect.findViewById(R.id.back)))
        // The back control finishes the screen.
        assertTrue(protect.isFinishing)

        assertTrue(tap(main.findViewById(R.id.kill_switch_cl)))
        // The kill switch opens once the user grants the VPN consent the tap asked for.
        val consent = shadowOf(main).nextStartedActivityForResult
        // The consent result carries RESULT_OK with no data.
        shadowOf(main).receiveResult(consent.intent, Activity.RESULT_OK, null)
        val kill = follow(main, KillSwitchActivity::class.java)
        show("kill-switch", kill.window.decorView)
        assertTrue(tap(kill.findViewById(R.id.kill_back)))
        assertTrue(kill.isFinishing)

        val dnsLabel = main.findViewById<TextView>(R.id.custom_dns_tv)
        assertTrue(tap(dnsLabel))
        val request = shadowOf(main).nextStartedActivityForResult
        val dns = open(CustomDNSActivity::class.java, request.intent)
        show("custom-dns", dns.window.decorView)
        assertTrue(tap(dns.findViewById(R.id.local_dns_cl)))
        assertEquals(1, AppPrefs.getDnsSwitch())
        assertEquals(R.drawable.ic_selected, drawableOf(dns.findViewById(R.id.radio_local)))
        assertTrue(tap(dns.findViewById(R.id.back)))
        shadowOf(main).receiveResult(request.intent, shadowOf(dns).resultCode, null)
        assertEquals(main.getString(R.string.local), dnsLabel.text)
    }

    @Test
    fun theRoutingModeChosenFromHomeIsStored() {
        val main = mainOnTab(0)
        val screen = tap(main, main.findViewById(R.id.routingModeName), RoutingModeActivity::class.java)
        show("routing-mode", screen.window.decorView)
        assertTrue(tap(screen.findViewById(R.id.globalCl)))
        assertEquals("global", AppPrefs.routingMode)
        assertEquals(R.drawable.ic_selected, drawableOf(screen.findViewById(R.id.globalSelect)))
        assertTrue(tap(screen.findViewById(R.id.smartCl)))
        // Each tap stores its mode at once, without a confirm step.
        assertEquals("smart", AppPrefs.routingMode)
        assertTrue(tap(screen.findViewById(R.id.backIv)))
        assertTrue(screen.isFinishing)
    }

    @Test
    @Config(qualifiers = "h2000dp")
    fun aTappedQuestionCategoryOpensAndClosesTheOneThatWasOpen() {
        val faq = open(FAQPageActivity::class.java)
        val categories = faq.findViewById<RecyclerView>(R.id.rv_faq)
        idle()
        fun opened() = (0..1).map { categories.getChildAt(it).findViewById<View>(R.id.rv_questions).visibility == View.VISIBLE }
        // The first category starts open and the second closed.
        assertEquals(listOf(true, false), opened())
        assertTrue(tap(categories.getChildAt(1)))
        // Four idles, 2 s of looper time in all, let the opening and closing settle.
        repeat(4) { idle() }
        assertEquals(listOf(false, true), opened())
    }

    @Test
    fun aFoundQuestionOpensItsAnswerWhichTakesAVote() {
        val faq = open(FAQPageActivity::class.java)
        // Searching the exact text of the first question makes it the first search result.
        faq.findViewById<TextView>(R.id.et_search).text = faq.getString(R.string.question_01)
        val results = faq.findViewById<RecyclerView>(R.id.rv_search_results)
        // Results appear only after the looper runs, so up to 20 idles wait for the first row.
        repeat(20) { if (results.childCount == 0) idle() }
        assertTrue(results.getChildAt(0).performClick())
        val detail = follow(faq, FAQDetailActivity::class.java)
        show("faq-detail", detail.window.decorView)
        assertTrue(tap(detail.findViewById(R.id.good_helpful_ll)))
        assertEquals(R.drawable.bg_good_evaluate_02, drawableOf(detail.findViewById(R.id.good_helpful_ll)))
        assertTrue(tap(detail.findViewById(R.id.bad_helpful_ll)))
        assertEquals(R.drawable.bg_bad_evaluate_02, drawableOf(detail.findViewById(R.id.bad_helpful_ll)))
        // The two votes exclude each other: a tap on the bad vote turns the good one back to its
        // unselected background.
        assertEquals(R.drawable.bg_good_evaluate_01, drawableOf(detail.findViewById(R.id.good_helpful_ll)))
        assertTrue(tap(detail.findViewById(R.id.iv_back)))
        assertTrue(detail.isFinishing)
    }
}
