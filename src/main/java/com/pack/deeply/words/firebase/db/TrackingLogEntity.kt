package com.pack.deeply.words.firebase.db

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Database entity for persisting a queued tracking log event.
 */
@Keep
@Entity(tableName = "tracking_logs")
public data class TrackingLogEntity(
	@PrimaryKey(autoGenerate = true)
	val id: Long = 0,

	/** Full log payload. */
	val logContent: String,

	// --- Queue Management Fields ---

	/** Epoch millis when the log was enqueued. */
	val createdAt: Long = System.currentTimeMillis(),

	/** Producer-supplied event key. */
	val eventKey: String = "",

	/** Delivery priority; [PRIORITY_CRITICAL] gets a shorter retry backoff. */
	val priority: Int = PRIORITY_HIGH,

	val retryCount: Int = 0,
	val nextRetryAt: Long = System.currentTimeMillis(),

	/** Absolute epoch millis after which the entry expires. */
	val expireAt: Long = System.currentTimeMillis() + TTL_MS,

	val status: Int = STATUS_PENDING,

	/** URL the payload is uploaded to. */
	val endpoint: String = "",
) {
	/**
	 * These integers are stored in the priority and status columns. Renumbering them would
	 * reinterpret rows already on disk.
	 */
	companion object {
		const val PRIORITY_HIGH     = 1
		const val PRIORITY_CRITICAL = 2
		const val STATUS_PENDING     = 0
		const val STATUS_SENDING     = 1
		/**
		 * 30 × 24 × 60 × 60 × 1000 = 2,592,000,000 ms. This exceeds Int's 2,147,483,647, so the L
		 * suffix is required.
		 */
		const val TTL_MS             = 30L * 24 * 60 * 60 * 1000 // 30 days
	}
}
