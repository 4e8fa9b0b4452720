package app.premium

/** Where a purchase came from, carried by PaySuccessEvent: the normal flow, the server list, a buy prompt or a trial. */
enum class ConnectMode {
    NORMAL,
    SERVER,
    BUY,
    TRIAL,
}
