package unnamed

import java.io.IOException
import java.net.InetAddress

class Pinger {
    /**
     * Returns the host's address once it answers; throws when it does not answer in time.
     */
    @Throws(IOException::class)
    fun execute(request: PingRequest): InetAddress {
        // The name lookup may throw UnknownHostException, which is an IOException, before any ping
        // is sent.
        val address = InetAddress.getByName(request.host)
        if (!address.isReachable(request.timeoutMillis)) throw IOException("${request.host} did not answer")
        return address
    }
}
