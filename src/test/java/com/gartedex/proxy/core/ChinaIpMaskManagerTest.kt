package com.gartedex.proxy.core

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class ChinaIpMaskManagerTest {

    @Test
    fun addressesGivenAsIntsAreCheckedAsTheirOwnAddress() {
        // One /8 range, ended by CRLF, is the only mask loaded.
        ChinaIpMaskManager.loadFromFile("200.0.0.0/8\r\n".byteInputStream())
        // 200.0.0.1 and 201.0.0.1 have the high bit set, so as ints they are negative.
        assertTrue(ChinaIpMaskManager.isIPInChina(0xC8000001.toInt()))
        // 201 is outside the /8, although both ints are negative.
        assertFalse(ChinaIpMaskManager.isIPInChina(0xC9000001.toInt()))
        assertTrue(ChinaIpMaskManager.isIPInChina("200.0.0.1"))
    }
}
