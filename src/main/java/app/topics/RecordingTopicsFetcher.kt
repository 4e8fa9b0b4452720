/*
 * In mode 1, builds topics requests that carry the caller's `shouldRecordObservation` flag. Any
 * other mode falls back to the base request, which sets no such flag.
 */
package app.topics

import android.adservices.topics.GetTopicsRequest
import android.adservices.topics.TopicsManager

internal class RecordingTopicsFetcher(
    topicsManager: TopicsManager,
    private val mode: Int
) : TopicsFetcher(topicsManager) {

    override fun createRequest(request: TopicsRequest): GetTopicsRequest {
        return when (mode) {
            1 -> {
                D9.a_2.e(
                    D9.a_2.d()
                ).setShouldRecordObservation(request.shouldRecordObservation)
                    .build()
            }

            else -> super.createRequest(request)
        }
    }
}
