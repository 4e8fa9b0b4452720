package event

/** Posted on the EventBus when the purchase web page closes. */
class MessageEvent
