package subscription.vip

import com.bumptech.glide.e_2
import org.greenrobot.eventbus.EventBus
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.message.RuVipTrialGrantedEvent
import app.payment.analytics.SubPlanManager
import prefs.PrefsReader
import app.probe.ServiceStatus
import app.probe.VpnManager
import app.async.AppPrefs
import app.telsalia.NtpClock

/**
 * VIP trial lifecycle manager.
 *
 * Grants a one-hour VIP trial, keeps it in step with the server VIP expiry
 * and ends it when it runs out.
 */
object VipTrialManager {
  private const val ONE_HOUR_MS = 3_600_000L

  var expiryJob: Job? = null
  var dialogPending: Boolean = false

  val isOneHourTrialActive: Boolean
    get() {
      return e_2.i().getString(
        "vip_source",
        "",
      ) == "ru_one_hour_trial" && isTrialStillValid
    }

  /**
   * Saves server expiry and picks the VIP source. Returns the server expiry,
   * or max(server, trial) while the trial is still valid.
   */
  fun syncServerVipExpiry(serverExpiry: Long, serverVipSource: String): Long {
    val comparedValue: Long
    // This is stored first on every path, so endTrial can fall back to the server expiry later.
    e_2.i().putLong("ru_trial_server_vip_expire_time", serverExpiry)
    if (!isTrialStillValid) {
      e_2.i().putString("vip_source", serverVipSource)
      val currentJob = expiryJob
      if (currentJob != null) {
        currentJob.cancel(null)
      }
      expiryJob = null
      return serverExpiry
    }
    comparedValue = trialExpireTime
    // Example: the trial ends at 10:00 and the server expiry is 09:00, so the trial stays the
    // source and keeps its timer. Equal times pick the server source.
    if (comparedValue > serverExpiry) {
      e_2.i().putString("vip_source", "ru_one_hour_trial")
      scheduleTrialExpiry()
    } else {
      e_2.i().putString("vip_source", serverVipSource)
      val currentJob = expiryJob
      if (currentJob != null) {
        currentJob.cancel(null)
      }
      expiryJob = null
    }
    return maxOf(serverExpiry, comparedValue)
  }

  val isTrialStillValid: Boolean
    get() {
      val trialExpire = trialExpireTime
      // A stored 0, the default when unset, counts as no trial.
      if (trialExpire <= 0) {
        return false
      }
      // Local time plus the offset stored in AppPrefs.getNtpOffsetMs(), as in every time check here.
      val nowMsCorrected = System.currentTimeMillis() + AppPrefs.getNtpOffsetMs()
      return trialExpire > nowMsCorrected
    }

  val trialExpireTime: Long
    get() {
      return PrefsReader.readLong(0, e_2.i(), "ru_trial_vip_expire_time")
    }

  fun scheduleTrialExpiry(scope: CoroutineScope? = null) {
    val activeTrialExpire: Long
    if (isOneHourTrialActive) {
      activeTrialExpire = trialExpireTime
      if (activeTrialExpire > PrefsReader.readLong(
          0,
          e_2.i(),
          "ru_trial_server_vip_expire_time",
        )
      ) {
        val currentJob = expiryJob
        // A running timer is kept, so repeated calls leave a single expiry job.
        if (currentJob == null || !currentJob.isActive) {

          val oneHourExpire = trialExpireTime
          val expiresInMs = oneHourExpire - (System.currentTimeMillis() + AppPrefs.getNtpOffsetMs())
          // An expiry that has already passed ends the trial at once.
          if (expiresInMs <= 0) {
            endTrial()
            return
          }

          val localScope = scope ?: CoroutineScope(Dispatchers.Main)
          expiryJob = localScope.launch {
            delay(expiresInMs)
            endTrial()
          }
        }
        return
      }
    }
    val currentJob = expiryJob
    if (currentJob != null) {
      currentJob.cancel(null)
    }
    expiryJob = null
  }

  /**
   * Grants 1-hour VIP: checks eligibility, validates server time, grants VIP,
   * sets dialog flag and schedules auto-expiry.
   */
  suspend fun grantOneHourTrial(serverPaidTime: String) {
    if (reasonToReject() != null) return

    val selfUnixEpoch = parseUnixEpoch(serverPaidTime) ?: return

    // With no server time and no stored offset, the grant is silently skipped.
    val correctedTime = fetchServerTime() ?: return
    val unixEpoch = correctedTime - selfUnixEpoch
    // Payment must be at most one hour before server time and never after it. Paying 40 minutes
    // ago gives 2,400,000 ms and grants the trial. Expiry counts from server time.
    if (unixEpoch in 0..ONE_HOUR_MS) {
      val expireTime = correctedTime + ONE_HOUR_MS

      e_2.i().putBoolean("ru_trial_vip_granted", true)
      e_2.i().putBoolean("ru_trial_vip_dialog_pending", true)
      e_2.i().putLong("ru_trial_vip_expire_time", expireTime)
      e_2.i().putLong("vip_expiration_time", expireTime)
      e_2.i().putString("vip_source", "ru_one_hour_trial")
      AppPrefs.isSharedFlagOne.value = true

      scheduleTrialExpiry()
      EventBus.getDefault().post(
        RuVipTrialGrantedEvent()
      )
    }
  }

  /** Returns null if eligible, otherwise a reason string. */
  private fun reasonToReject(): String? {
    if (e_2.i().getBoolean("ru_trial_vip_granted", false)) {
      return "granted"
    }
    if (!SubPlanManager.isThirdPaymentsEnabled()) {
      return "pay3_off"
    }
    if (!e_2.i().getBoolean("ru_vip_trail", false)) {
      return "switch_off"
    }
    val currentCorrected = System.currentTimeMillis() + AppPrefs.getNtpOffsetMs()
    if (PrefsReader.readLong(0, e_2.i(), "vip_expiration_time") > currentCorrected) {
      return "already_vip"
    }
    return null
  }

  /** Parses a paid-time string to epoch milliseconds, or null if blank/invalid. */
  private fun parseUnixEpoch(paidTime: String): Long? {
    if (paidTime.isBlank()) {
      return null
    }
    return runCatching {
      OffsetDateTime.parse(
        paidTime.replace(" ", "T"),
        DateTimeFormatter.ISO_OFFSET_DATE_TIME,
      ).toInstant().toEpochMilli()
    }.getOrNull()
  }

  /**
   * Returns the server time fetched on the IO dispatcher; otherwise local time
   * plus the stored offset, or null when no offset exists.
   */
  suspend fun fetchServerTime(): Long? {
    val result = withContext(Dispatchers.IO) { NtpClock.syncWithNtp() }

    if (result != null) return result

    val offset = AppPrefs.getNtpOffsetMs()
    // An offset of exactly 0 is treated as no stored offset.
    return if (offset != 0L) {
      System.currentTimeMillis() + offset
    } else {
      null
    }
  }

  /**
   * Cancels the expiry timer. Unless the trial is still valid, restores the server
   * VIP expiry, clears the VIP source and stops the VPN when no VIP remains.
   */
  fun endTrial() {
    val currentJob = expiryJob
    if (currentJob != null) {
      currentJob.cancel(null)
    }
    expiryJob = null

    // If the trial is still valid when this runs, the timer is rescheduled rather than ending the
    // trial.
    if (isTrialStillValid) {
      scheduleTrialExpiry()
      return
    }

    val serverVipExpiry = PrefsReader.readLong(0, e_2.i(), "ru_trial_server_vip_expire_time")
    e_2.i().putLong("vip_expiration_time", serverVipExpiry)
    e_2.i().putString("vip_source", "")
    val vpnActive = System.currentTimeMillis() + AppPrefs.getNtpOffsetMs() < serverVipExpiry
    AppPrefs.isSharedFlagOne.value = vpnActive

    // The VPN is stopped only when no server VIP time remains and the service is running.
    if (!vpnActive) {
      if (ServiceStatus.isStarted()) {
        VpnManager.stopVpnService(3, null)
      }
    }
  }

}
