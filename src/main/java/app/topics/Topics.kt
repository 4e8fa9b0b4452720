/*
 * Wraps a topic list whose equality and hash ignore order. Lists of equal size with the same
 * distinct elements compare equal, so `[a,b,a]` equals `[a,b,b]`.
 */
package app.topics

import java.util.Objects

internal class Topics(
    val topics: List<Topic>
) {
    override fun toString(): String {
        return "Topics=$topics"
    }

    override fun hashCode(): Int {
        return Objects.hash(HashSet(topics))
    }

    override fun equals(other: Any?): Boolean {
        return (this === other)
                || other is Topics
                && topics.size == other.topics.size
                && HashSet(topics) == HashSet(other.topics)
    }
}
