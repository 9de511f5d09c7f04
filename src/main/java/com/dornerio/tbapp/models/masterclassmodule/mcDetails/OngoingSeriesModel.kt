/*
 * Response listing the ongoing masterclass series under details.
 */
package com.dornerio.tbapp.models.masterclassmodule.mcDetails

import androidx.annotation.Keep

@Keep
data class OngoingSeriesModel(
    val details: Details = Details()
) {

    /**
     * ongoingSeries is an empty list, not null, when the key is absent.
     */
    @Keep
    data class Details(
        val ongoingSeries: List<MasterclassSeries> = emptyList()
    )

    @Keep
    data class Data(
        val ongoingSeries: List<Any>? = null
    )
}
