package app.collect

/** A list that can't be changed once built (see ListFactory). */
typealias ImmutableItemList = List<Any?>
