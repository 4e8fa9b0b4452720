package app.db2

/** The owner whose launch interval MultiPurposeFunction's expiry filter reads: ten intervals make an entry stale. */
class FaqSettingsHolder(var interval: Long)
