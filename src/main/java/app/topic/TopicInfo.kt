package app.topic

/** A topic an event is logged for; ActionCallback's kind 4 puts it in the event's "topic" parameter. */
class TopicInfo(@JvmField val topic: String)
