package app.home

/** The IP lookup's progress on the advanced tab, as StateCollector draws it. */
enum class ConnectionStatus {
    QueryING,
    QueryFailed,
    QuerySuccess,
}
