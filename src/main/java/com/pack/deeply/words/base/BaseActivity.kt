/*
 * Base screen whose onCreate records the current language tag, styles the system bars through a
 * helper chosen by API level, inflates the subclass binding, and registers back handling and a
 * finish trigger. Each configuration change compares its locale with the stored tag and recreates
 * the screen only on a difference. The binding exists from onCreate until onDestroy clears it.
 */
package com.pack.deeply.words.base

import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.support.v4.media.session.b_2
import androidx.appcompat.app.AppCompatActivity
import app.async.AppPrefs
import app.dialogs.ServerUnavailableDialog
import com.bumptech.glide.c_2
import com.bumptech.glide.e_2
import edgetoedge.AppLog
import edgetoedge.AppScopes
import edgetoedge.ConnectController
import edgetoedge.DispatchTarget
import edgetoedge.DomainSample
import edgetoedge.LocaleLookup
import edgetoedge.SystemBarScrims
import edgetoedge.VpnDetector
import viewbase.BaseBinding
import compat.LocaleCompat

/**
 * Subclasses supply the binding (createBinding, returning their VB) and hooks. onCreate sets the
 * content view from createBinding() and
 * then calls setUp, initState and initObservers in that order.
 */
abstract class BaseActivity<VB : BaseBinding> : AppCompatActivity() {

    val className: String = this.javaClass.name

    /**
     * Language tag of the first configured locale, such as "en-US", or empty when there is none;
     * onCreate sets it and onConfigurationChanged compares against it.
     */
    var languageCode: String = ""

    /**
     * Null before onCreate assigns it and after onDestroy clears it, so any read outside that span
     * must handle null.
     */
    @JvmField
    var binding: VB? = null

    companion object {

        const val ZERO_VALUE: Int = 0
    }
    var helper: ServerUnavailableDialog? = null

    /**
     * Must return an instance of VB, because onCreate casts the result to VB without a check.
     */
    abstract fun createBinding(): BaseBinding

    abstract fun initState(savedInstanceState: Bundle?)

    abstract fun initObservers()

    open fun setUp() {

    }

    /** What back does on this screen; by default it closes the screen. */
    open fun handleBack() {
        finish()
    }

    final override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // API 24 and up read the first entry of the locale list, while older releases only have
        // the single locale field.
        val locale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            LocaleCompat.firstLocale(newConfig.locales)
        else
            newConfig.locale

        val currentLocaleCode = locale?.toLanguageTag() ?: ""

        // Recreate the screen only when the language actually changed
        if (currentLocaleCode != languageCode) {

            languageCode = currentLocaleCode

            e_2.i().putBoolean("theme_recreate", false)

            recreate()

            // Passing 0 for both animations makes the recreate happen with no visible transition.
            overridePendingTransition(0, 0)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val locale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            LocaleCompat.firstLocale(resources.configuration.locales)
        else
            resources.configuration.locale

        languageCode = locale?.toLanguageTag() ?: ""

        val lightScrim = (SystemBarScrims.lightScrim)
        val darkScrim = (SystemBarScrims.darkScrim)

        val isDark = VpnDetector.detectDarkMode

        // Transparent status bar, scrimmed navigation bar
        val barStyle = ConnectController(0, 0, isDark)
        val navStyle = ConnectController(lightScrim, darkScrim, isDark)

        val rootView = ((window.decorView))

        // Both values come from the same check on the decor view's resources, so C receives equal
        // values for them.
        val darkMode = isDark(rootView.resources)
        val defaultDarkMode = isDark(rootView.resources)

        // The first branch whose level the device meets wins, so an API 29 device gets
        // LocaleLookup and anything below API 26 gets AppScopes.
        val impl: b_2 = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> (DispatchTarget())
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> (LocaleLookup())
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.P -> (AppLog())
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> (DomainSample())
            else -> (AppScopes())
        }

        impl.C(
            barStyle,
            navStyle,
            window,
            rootView,
            darkMode,
            defaultDarkMode
        )

        impl.b(window)

        @Suppress("UNCHECKED_CAST")
        binding = createBinding() as VB
        setContentView(binding!!.root)
        setUp()
        initState(savedInstanceState)
        initObservers()
        // Back presses reach handleBack through the dispatcher, so a subclass changes back
        // behaviour by overriding that hook.
        c_2.a(onBackPressedDispatcher, null, { handleBack() }, 3)

        // Ties a collector on AppPrefs.isSharedFlagTwo to this activity; whenever it runs the
        // block, the screen finishes.
        AppPrefs.collectInActivity(
            this,
            AppPrefs.isSharedFlagTwo,
        ) {

            finish()

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }
}
