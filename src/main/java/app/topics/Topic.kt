package app.topics

import java.util.Objects

/**
 * One topic: the taxonomy and model versions it comes from and its id in that taxonomy.
 */
internal class Topic(
    val taxonomyVersion: Long,
    val modelVersion: Long,
    val topicId: Int
) {
    override fun toString(): String {
        return "TaxonomyVersion=$taxonomyVersion, ModelVersion=$modelVersion, TopicCode=$topicId"
    }

    override fun hashCode(): Int {
        return Objects.hash(taxonomyVersion, modelVersion, topicId)
    }

    override fun equals(other: Any?): Boolean {
        return (this === other)
                || other is Topic
                && taxonomyVersion == other.taxonomyVersion
                && modelVersion == other.modelVersion
                && topicId == other.topicId
    }
}
