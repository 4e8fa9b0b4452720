package app.util

/** The same list orders as sorting.ServerComparator, under the name the rule lists use. */
typealias ServerComparator = sorting.ServerComparator
