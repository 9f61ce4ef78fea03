package unnamed

/**
 * A host to ping, and how long to wait for its answer.
 */
class PingRequest(val host: String, val timeoutMillis: Int = 1000)
