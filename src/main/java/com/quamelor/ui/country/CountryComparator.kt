/*
 * Sorts countries by descending allowedToFree, computed as o2 minus o1; a null country throws
 * through the !! operators.
 */
package com.quamelor.ui.country

import com.gartedex.domain.models.proxy.CountryModel

import java.util.Comparator

internal object CountryComparator : Comparator<CountryModel?> {

    override fun compare(o1: CountryModel?, o2: CountryModel?): Int {
        return compareAllowedToFree(o1,o2)
    }


    /**
     * Values 1 and 0 give 0 - 1 = -1, so the country with 1 sorts first.
     */
    fun compareAllowedToFree(o1: CountryModel?, o2: CountryModel?) = o2!!.allowedToFree.toInt() - o1!!.allowedToFree.toInt()

}
