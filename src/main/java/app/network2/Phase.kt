package app.network2

/** The step of a request: resolving, connecting, the TLS handshake, sending, reading. */
enum class Phase { DNS, CONNECT, TLS, WRITE, READ }
