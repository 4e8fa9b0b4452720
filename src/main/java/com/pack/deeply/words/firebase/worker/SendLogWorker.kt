package com.pack.deeply.words.firebase.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.pack.deeply.words.firebase.db.TrackingLogEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class SendLogWorker(
	appContext: Context,
	workerParams: WorkerParameters
) : CoroutineWorker(appContext, workerParams) {

	override suspend fun doWork(): Result =
		withContext(Dispatchers.IO) {
			Result.success()
		}

	// Exponential backoff: doubles per retry (at most 6 doublings), capped at 20 minutes.
	private fun calculateBackoffMillis(priority: Int, retryCount: Int): Long {
		val baseDelay = if (priority == TrackingLogEntity.PRIORITY_CRITICAL) 5000L else 15000L
		// The clamp keeps the shift at 6 or below. For example, critical at retry 3 gives 5000 × 8
		// = 40,000 ms, and normal at retry 9 gives 15000 × 64 = 960,000 ms.
		val delay = baseDelay * (1L shl (if (retryCount > 6) 6 else retryCount))
		return if (delay > 1200000L) 1200000L else delay
	}
}
