package app.message

/** Asks the connect-started screen to refresh itself. Carries no data. */
class StartConnectEvent
