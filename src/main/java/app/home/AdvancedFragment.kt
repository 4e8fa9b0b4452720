package app.home

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.async.AppPrefs
import app.binding.SettingsPanelBinding
import app.dialogs.PortPickerDialog
import app.locale.BaseGeo
import app.network.ActionCallback
import app.premium.PremiumViewModel
import app.resources.LayoutRes
import app.ui.ViewBindingFragment
import com.pack.deeply.words.pages.activity.KillSwitchActivity
import com.pack.deeply.words.pages.activity.SmartHobActivity
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/** The advanced tab MainActivity hosts: the IP lookup, the kill switch, the ad blocker, smart hop and the connection settings. */
class AdvancedFragment : ViewBindingFragment<SettingsPanelBinding>() {
    val viewModel: PremiumViewModel by activityViewModels()

    /** The last status the lookup emitted; StateCollector stores it. */
    var state: ConnectionStatus = ConnectionStatus.QueryFailed
    val eventChannel = MutableSharedFlow<ConnectionStatus>(replay = 1)
    var ipInfo: BaseGeo? = null
    var ipJob: Job? = null
    /** When the last manual refresh started, in epoch milliseconds. */
    var lastUpdate = 0L
    var settingsViewModel: PortPickerDialog? = null
    /** Set while the ad-block switch is being set from code, so its listener ignores the change. */
    var isUpdatingState = false

    val smartHopLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultHandler2(this, 0))
    val startupLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultHandler2(this, 1))
    val notificationLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultHandler2(this, 2))
    val vpnLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultHandler2(this, 3))

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): SettingsPanelBinding =
        SettingsPanelBinding.bind(layoutInflater.inflate(LayoutRes.fragment_advanced, null, false))

    override fun loadData() {
        lifecycleScope.launch { LifecycleCollectJob(this@AdvancedFragment).run() }
        viewLifecycleOwner.lifecycleScope.launch { StateFlowCollector(this@AdvancedFragment).run() }
    }

    override fun initViews() {
        val b = binding ?: return
        b.iconTwo.setOnClickListener(ActionClickListener(this, 0))
        b.rootLayout.setOnClickListener(ActionClickListener(this, 1))
        b.labelEight.setOnClickListener(ActionClickListener(this, 2))
        b.labelFour.setOnClickListener(ActionClickListener(this, 4))
        b.labelNine.setOnClickListener(ActionClickListener(this, 5))
        b.labelSeven.setOnClickListener(ActionClickListener(this, 6))
        b.relativeRoot.setOnClickListener(ActionClickListener(this, 3))
        b.labelTen.setOnClickListener { smartHopLauncher.launch(Intent(requireActivity(), SmartHobActivity::class.java)) }
        updateSwitchState(AppPrefs.isUserUseAdblock())
        val onAdblockChanged = ActionCallback(this, 23)
        b.toggleSwitch.setOnCheckedChangeListener { _, checked -> onAdblockChanged(checked) }
    }

    override fun onResume() {
        super.onResume()
        // The Wi-Fi protection mode may have changed on its own screen.
        lifecycleScope.launch { wifiModeLabel() }
    }

    /** Sets the ad-block switch without its listener acting on the change. */
    fun updateSwitchState(checked: Boolean) {
        isUpdatingState = true
        binding?.toggleSwitch?.isChecked = checked
        isUpdatingState = false
    }

    fun setAdblockChecked(checked: Boolean) = updateSwitchState(checked)

    /** Spins the refresh icon while a lookup runs. */
    fun setLoading(loading: Boolean) {
        val icon = binding?.iconTwo ?: return
        if (loading) {
            val spin = RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
            spin.duration = 1000L
            spin.repeatCount = Animation.INFINITE
            spin.interpolator = LinearInterpolator()
            icon.startAnimation(spin)
        } else {
            clearAnimation()
        }
    }

    fun hideLoading() = setLoading(false)

    /** Starts a new IP lookup in the view's lifecycle. */
    fun startRefreshJob() {
        ipJob?.cancel()
        ipJob = viewLifecycleOwner.lifecycleScope.launch { queryLoad() }
    }

    suspend fun queryResultUpdater() = QueryResultUpdater(this).run()

    /** Looks the exit IP and its place up again (each time the screen is started). */
    suspend fun domainSample() = queryLoad()

    fun enableKillSwitch() {
        startActivity(Intent(requireActivity(), KillSwitchActivity::class.java))
    }
}
