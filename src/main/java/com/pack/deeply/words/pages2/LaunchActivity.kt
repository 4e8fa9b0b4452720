/*
 * Shows a Lottie loading animation while a background coroutine prepares the sing-box
 * configuration and profile, then calls finishLaunch on the main thread. On first run, the bundled
 * config.json and the ads rule-set file are copied from assets into filesDir/configs, and the rule
 * set's path is written into the config. servers.json is then written and loaded through
 * ConfigScope. Before the launch finishes, a profile pointing at the config file is created if
 * none exists, and the selected profile is checked against the profile list.
 */
package com.pack.deeply.words.pages2

import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import app.AppHolder
import base.BaseActivity
import com.airbnb.lottie.LottieAnimationView
import config.ConfigScope
import databinding.LaunchBinding
import io.nekohasekai.sfa.database.Profile
import io.nekohasekai.sfa.database.ProfileManager
import io.nekohasekai.sfa.database.Settings
import io.nekohasekai.sfa.database.TypedProfile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import manager.LanguageManager
import org.json.JSONArray
import org.json.JSONObject
import util.Utils
import java.io.File
import kotlin.coroutines.resume

class LaunchActivity : BaseActivity<LaunchBinding>() {
    override fun createBinding(): LaunchBinding {
        // If the animation child is missing, this throws with its resource name instead of
        // building a binding around a null view.
        val view = layoutInflater.inflate(2131558431, null, false)
        val animationView = ViewBindings.findChildViewById<LottieAnimationView>(view, 2131362202)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362202))
        return LaunchBinding(view as ConstraintLayout, animationView)
    }

    override fun initData() {
        // Setup does file and database work, so it runs on Dispatchers.IO inside lifecycleScope,
        // where destroying the activity can cancel it before finishLaunch runs.
        lifecycleScope.launch(Dispatchers.IO) {
            setupAndCreateProfile(this@LaunchActivity)
        }
    }

    override fun initView(bundle: Bundle?) {
        binding?.animationView?.apply {
            setAnimation("launch_loading.json")
            // 图片文件夹
            setImageAssetsFolder("launch_images/")
            // 开始播放
            e()
            f()
        }
    }

    /**
     * Repairs a stale selection: if Settings.selectedProfile matches no stored profile id, the
     * first profile in the list is selected. An empty list leaves the setting untouched.
     */
    suspend fun ensureSelectedProfile() {
        val profileList = ArrayList(ProfileManager.list())
        if (profileList.isNotEmpty()) {
            val selectedProfileId = Settings.selectedProfile
            val selectedIndex = profileList.indexOfFirst { it.id == selectedProfileId }
            if (selectedIndex == -1) {
                Settings.selectedProfile = profileList[0].id
            }
        }
    }

    override fun onDestroy() {
        binding?.animationView?.c()
        super.onDestroy()
    }

    companion object {
        /**
         * The order matters here: files must exist before servers are written and loaded, and the
         * profile must exist before the selection is repaired and the launch finishes.
         */
        suspend fun setupAndCreateProfile(activity: LaunchActivity) {
            val configDir = File(activity.filesDir, "configs")
            if (!configDir.exists()) {
                configDir.mkdirs()
            }

            val configFile = File(configDir, "config.json")
            val serverJsonFile = File(configDir, "servers.json")
            val adsDir = File(configDir, "ads")
            if (!adsDir.exists()) adsDir.mkdirs()
            val adsCategoryFile = File(adsDir, "geosite-category-ads-all.srs")
            // Assets are copied only when config.json is absent, so later launches keep the config
            // already on disk, and the ads file is not copied again.
            if (!configFile.exists()) {
                val configContent =
                    activity.assets.open("singbox/config.json").bufferedReader().use {
                        it.readText()
                    }
                activity.assets.open("singbox/geosite-category-ads-all.srs").use { input ->
                    adsCategoryFile.outputStream().use { output -> input.copyTo(output) }
                }
                val adsPath = adsCategoryFile.absolutePath
                // Example: a rule_set entry {"tag":"category-ads-all"} gains "path" set to the
                // absolute location of the copied .srs file. If parsing or rewriting throws,
                // getOrNull gives null and the unmodified asset text is written instead.
                runCatching {
                    val config = JSONObject(configContent)

                    val route = config.optJSONObject("route") ?: JSONObject()
                    val ruleSets = route.optJSONArray("rule_set") ?: JSONArray()
                    for (i in 0 until ruleSets.length()) {
                        val set = ruleSets.optJSONObject(i) ?: JSONObject()
                        if (set.optString("tag") == "category-ads-all") {
                            set.put("path", adsPath)
                            config.put("route", route)
                        }
                    }
                    // org.json escapes every slash as \/, so the escapes are undone to keep the
                    // file paths plain in the pretty-printed (two-space indent) output.
                    return@runCatching config.toString(2).replace("\\/", "/")
                }.getOrNull()?.let {
                    configFile.writeText(it)
                } ?: run {
                    configFile.writeText(configContent)
                }
            }

            // Setup suspends until writeServers finishes on ConfigScope.scope, so servers.json has
            // been written before loadServers is launched.
            suspendCancellableCoroutine<Unit> { continuation ->
                ConfigScope.scope.launch {
                    ConfigScope.writeServers(serverJsonFile)
                    continuation.resume(Unit)
                }
            }

            // A new load starts only when ConfigScope.job is null or no longer active, which keeps
            // two loads from running at once.
            if (ConfigScope.job?.isActive != true) {
                ConfigScope.job = ConfigScope.scope.launch {
                    ConfigScope.loadServers(serverJsonFile)
                }
            }

            // create default profile
            // A profile pointing at configFile is created only when none exists yet.
            if (ProfileManager.list().none { it.typed.path == configFile.path }) {
                val typed = TypedProfile()
                val profile = Profile(name = "ufo", typed = typed)
                profile.userOrder = ProfileManager.nextOrder()
                typed.path = configFile.path
                ProfileManager.create(profile)
            }
            activity.ensureSelectedProfile()

            withContext(Dispatchers.Main) {
                finishLaunch(activity)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        AppHolder.init()
        val installAt = LanguageManager.firstOpenTime()
        // The current time is stored under app_first_open_time_for_pay only while
        // LanguageManager.firstOpenTime() reports 0, so later starts keep the first value.
        if (installAt == 0L) {
            val currentTimeMillis = System.currentTimeMillis()
            Utils.storage().putLong("app_first_open_time_for_pay", currentTimeMillis)
        }
    }
}
