package com.gartedex.proxy.core

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader

import net.ripe.commons.ip.Ipv4
import net.ripe.commons.ip.Ipv4Range
import net.ripe.commons.ip.SortedResourceSet

internal object ChinaIpMaskManager {
    internal var set: SortedResourceSet<Ipv4, Ipv4Range> = SortedResourceSet()

    /**
     * The int holds the address's 32 bits; they are read as unsigned, so an address with the high
     * bit set is looked up as itself.
     */
    fun isIPInChina(ip: Int): Boolean {
        val ipv4 = Ipv4.of(ip.toLong() and 0xFFFFFFFFL)
        return set.contains(ipv4)
    }

    fun isIPInChina(ip: String): Boolean {
        val ipv4 = Ipv4.of(ip)
        return set.contains(ipv4)
    }


    /**
     * Reads one IPv4 range per line into the shared set; an IOException stops loading quietly and
     * leaves the ranges read so far.
     */
    fun loadFromFile(inputStream: InputStream) {
        try {
            val br = BufferedReader(InputStreamReader(inputStream))

            var line: String? = br.readLine()

            while (line != null) {
                // Drops leading and trailing control characters and spaces, including a trailing
                // carriage return.
                val trimmed = line.trim({ it <= ' ' })
                set.add(Ipv4Range.parse(trimmed))
                line = br.readLine()
            }
            inputStream.close()
        } catch (e: IOException) {

        }

    }

}
