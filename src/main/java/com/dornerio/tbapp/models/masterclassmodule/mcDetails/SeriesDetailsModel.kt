/*
 * A masterclass series response: a success flag and details holding the series, with every field
 * defaulted.
 */
package com.dornerio.tbapp.models.masterclassmodule.mcDetails

import androidx.annotation.Keep

@Keep
data class SeriesDetailsModel(
    val details: Details = Details(),
    val success: Boolean = false
) {

    @Keep
    data class Details(
        val masterclassSeries: MasterclassSeries = MasterclassSeries()
    )
}
