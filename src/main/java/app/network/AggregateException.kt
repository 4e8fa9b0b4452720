/*
 * Bundles several failures into one exception whose message joins each cause's message.
 */
package app.network

class AggregateException(
    val causes: List<Throwable>
) : RuntimeException(causes.joinToString(" | ") { "${it.message}" })
