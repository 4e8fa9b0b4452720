package admob

/** Marks a consent request made by the main screen; ListenerBridge's consent mode takes and ignores it. */
class ConsentMarker
