package com.pack.deeply.words.firebase.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import app.billing.ReportApi
import app.config.AppEnvironment
import com.pack.deeply.words.firebase.db.TrackingDatabase
import com.pack.deeply.words.firebase.db.TrackingLogEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

internal class SendLogWorker(
	appContext: Context,
	workerParams: WorkerParameters
) : CoroutineWorker(appContext, workerParams) {

	/**
	 * Sends the due logs, each to its endpoint: sent ones are deleted, failed ones wait their
	 * backoff. Expired rows and rows past the newest 5000 are dropped first.
	 */
	override suspend fun doWork(): Result =
		withContext(Dispatchers.IO) {
			val dao = TrackingDatabase.getInstance(applicationContext).trackingDao()
			val now = System.currentTimeMillis()
			dao.deleteExpired(now)
			dao.trimToLimit()
			// Rows left in sending by a run that never finished are due again.
			dao.resetSending()
			val due = dao.getPending(now)
			if (due.isNotEmpty() && dao.markSending(due.map { it.id }) > 0) {
				val sent = ArrayList<Long>()
				for (entry in due) {
					if (send(entry)) {
						sent.add(entry.id)
					} else {
						dao.reschedule(listOf(entry.id), now + calculateBackoffMillis(entry.priority, entry.retryCount))
					}
				}
				if (sent.isNotEmpty()) dao.deleteByIds(sent)
			}
			Result.success()
		}

	private fun send(entry: TrackingLogEntity): Boolean = runCatching {
		val request = Request.Builder()
			.url(AppEnvironment.hostUrl(entry.endpoint))
			.post(entry.logContent.toRequestBody("application/json; charset=utf-8".toMediaType()))
			.build()
		ReportApi.httpClient.newCall(request).execute().use { it.isSuccessful }
	}.getOrDefault(false)

	// Exponential backoff: doubles per retry (at most 6 doublings), capped at 20 minutes.
	private fun calculateBackoffMillis(priority: Int, retryCount: Int): Long {
		val baseDelay = if (priority == TrackingLogEntity.PRIORITY_CRITICAL) 5000L else 15000L
		// The clamp keeps the shift at 6 or below. For example, critical at retry 3 gives 5000 × 8
		// = 40,000 ms, and normal at retry 9 gives 15000 × 64 = 960,000 ms.
		val delay = baseDelay * (1L shl (if (retryCount > 6) 6 else retryCount))
		return if (delay > 1200000L) 1200000L else delay
	}
}
