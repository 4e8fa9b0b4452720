package app.session

/** A sessions event as it is sent: its type, the session's data and the app's info. */
class SessionEvent(val eventType: EventType, val sessionData: Any, val applicationInfo: Any)
