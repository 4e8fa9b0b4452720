/*
 * Fetches topics by suspending until `TopicsManager` answers. `fetchTopics` asks `createRequest`,
 * which subclasses may override, for the request. It then passes a callback built around the
 * coroutine continuation, with an executor that runs the callback directly on whichever thread
 * delivers it. Each returned platform topic is converted into a `Topic` with the same taxonomy
 * version, model version and id, keeping the order.
 */
package app.topics

import android.adservices.topics.GetTopicsRequest
import android.adservices.topics.GetTopicsResponse
import android.adservices.topics.Topic as AdTopic
import android.adservices.topics.TopicsManager
import kotlinx.coroutines.suspendCancellableCoroutine

internal abstract class TopicsFetcher(
    val topicsManager: TopicsManager
) {

    open suspend fun fetchTopics(request: TopicsRequest): Topics {
        val topicsRequest = createRequest(request)
        val topicsResponse = suspendCancellableCoroutine<GetTopicsResponse> { continuation ->
            val callback = V.f_2(continuation)
            topicsManager.getTopics(topicsRequest, Runnable::run, callback)
        }

        return topicsResponse.toTopics()
    }

    open fun createRequest(request: TopicsRequest): GetTopicsRequest {
        return D9.a_2.e(
            D9.a_2.d()
        ).build()
    }

    private fun GetTopicsResponse.toTopics(): Topics {
        return Topics(topics.map { it.toTopicOrNull() })
    }

    private fun AdTopic.toTopicOrNull(
    ): Topic {
        return Topic(
            taxonomyVersion = taxonomyVersion,
            modelVersion = modelVersion,
            topicId = topicId
        )
    }

}
