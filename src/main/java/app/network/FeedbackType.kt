package app.network

/** Where a feedback report comes from; ProbeReporter sends its name as the report's location. */
enum class FeedbackType {
    Feedback,
    RateConnection,
}
