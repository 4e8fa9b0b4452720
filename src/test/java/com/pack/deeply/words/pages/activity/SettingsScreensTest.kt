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
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The settings and help screens as the main screen's advanced and mine tabs open them. */
@RunWith(RobolectricTestRunner::class)
class SettingsScreensTest {
    private val backend = StandInBackend().start().also { System.setProperty("backend.url", it.url) }

    /** The screens a test opened; they close after it, so no later night-mode change recreates them. */
    private val opened = mutableListOf<ActivityController<*>>()

    private fun <T : Activity> open(screen: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(screen, intent).also { opened += it }.setup().get()

    @After
    fun stopTheBackendAndForgetTheChoices() {
        opened.asReversed().forEach { it.pause().stop().destroy() }
        backend.stop()
        System.clearProperty("backend.url")
        e_2.i().sharedPreferences().edit().clear().commit()
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.getEmptyLocaleList())
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

    /** The main screen with its [tab] selected. */
    private fun mainOnTab(tab: Int): MainActivity {
        val main = open(MainActivity::class.java)
        main.findViewById<TabLayout>(R.id.main_bottom).getTabAt(tab)!!.select()
        idle()
        return main
    }

    /** Taps [row] on [from] and opens the screen it starts. */
    private fun <T : Activity> tap(from: Activity, row: View, screen: Class<T>): T {
        assertTrue(row.performClick())
        idle()
        val next = shadowOf(from).nextStartedActivity
        assertEquals(screen.name, next.component!!.className)
        return open(screen, next)
    }

    /** The shown row of this list whose [label] view reads [text]. */
    private fun RecyclerView.row(label: Int, text: String): View {
        repeat(20) { if (childCount == 0) idle() }
        return (0 until childCount).map { getChildAt(it) }.single { it.findViewById<TextView>(label).text == text }
    }

    @Test
    fun aChosenLanguageIsStoredAppliedAndShownInTheSettings() {
        val main = mainOnTab(3)
        val settings = tap(main, main.findViewById(R.id.mine_settings_rl), SettingActivity::class.java)
        val screen = tap(settings, settings.findViewById(R.id.settings_language_rl), LanguageActivity::class.java)
        val confirm = screen.findViewById<View>(R.id.language_confirm)
        assertEquals(View.GONE, confirm.visibility)
        assertTrue(screen.findViewById<RecyclerView>(R.id.language_list).row(R.id.item_language_name, "Deutsch").performClick())
        assertEquals(View.VISIBLE, confirm.visibility)
        tap(screen, confirm, MainActivity::class.java)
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
        assertTrue(settings.findViewById<View>(R.id.settings_theme_rl).performClick())
        idle()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(R.id.dialog_rb3).performClick()
        assertTrue(dialog.findViewById<View>(R.id.item_dialog_ok).performClick())
        idle()
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        // A new process starts with the system's mode; the application applies the stored one.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        SoApplication.instance.onCreate()
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        val reopened = open(SettingActivity::class.java)
        assertEquals(reopened.getString(R.string.theme_dark), reopened.findViewById<TextView>(R.id.settings_theme_tv).text)
    }

    @Test
    fun aWebsiteAddedToTheUseOnlyListIsKept() {
        val main = mainOnTab(2)
        // Split tunnelling's rule pages are for VIP users (a VIP main screen has other tabs).
        e_2.i().putLong("vip_expiration_time", Long.MAX_VALUE)
        val split = tap(main, main.findViewById(R.id.split_tunnel_rl), SplitTunnelingActivity::class.java)
        val rules = tap(split, split.findViewById(R.id.use_rule_ll), AddRulesActivity::class.java)
        val addWebsite = rules.findViewById<RecyclerView>(R.id.recyclerView).row(R.id.name, "Add Website")
        assertTrue(addWebsite.findViewById<View>(R.id.add_btn).performClick())
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<TextView>(R.id.editTextWebsite).text = "example.com"
        assertTrue(dialog.findViewById<View>(R.id.btnAdd).performClick())
        assertEquals("1 ", open(SplitTunnelingActivity::class.java).findViewById<TextView>(R.id.use_num).text)
    }

    @Test
    fun smartHopOpensFromTheAdvancedTabAndItsChoiceComesBack() {
        val main = mainOnTab(2)
        val label = main.findViewById<TextView>(R.id.smart_type)
        assertTrue(label.performClick())
        val request = shadowOf(main).nextStartedActivityForResult
        val screen = open(SmartHobActivity::class.java, request.intent)
        assertTrue(screen.findViewById<View>(R.id.off_item).performClick())
        assertTrue(screen.findViewById<View>(R.id.back_btn).performClick())
        val result = shadowOf(screen)
        shadowOf(main).receiveResult(request.intent, result.resultCode, result.resultIntent)
        assertEquals(main.getString(R.string.off), label.text)
        val reopened = open(SmartHobActivity::class.java)
        assertEquals(R.drawable.ic_selected, shadowOf(reopened.findViewById<ImageView>(R.id.off_item_select).drawable).createdFromResId)
    }

    @Test
    fun theFaqListShowsAndAnUnansweredSearchLeadsToFeedback() {
        val main = mainOnTab(3)
        val faq = tap(main, main.findViewById(R.id.mine_help_rl), FAQPageActivity::class.java)
        assertTrue(faq.findViewById<View>(R.id.rv_faq).isShown)
        faq.findViewById<TextView>(R.id.et_search).text = "no such question"
        val link = faq.findViewById<TextView>(R.id.tv_feedback)
        assertTrue(link.isShown)
        (link.text as Spanned).getSpans(0, link.text.length, ClickableSpan::class.java).single().onClick(link)
        assertEquals(FeedBackActivity::class.java.name, shadowOf(faq).nextStartedActivity.component!!.className)
    }
}
