/*
 * The series details envelope: a nullable success flag and data wrapping one MasterclassSeriesItem
 * under masterclassSeries.
 */
package com.dornerio.tbapp.models.masterclassmodule.v2.masterclassSeries.getSeriesDetail

import androidx.annotation.Keep
import com.dornerio.tbapp.models.masterclassmodule.v2.masterclassSeries.masterclassSeriesItem.MasterclassSeriesItem
import com.google.gson.annotations.SerializedName

@Keep
data class MasterclassSeriesResponse(
    @field:SerializedName("success") val success: Boolean? = null,
    @field:SerializedName("data") val data: Data? = null
) {
    /**
     * Both data and the series inside it may be null, so readers need two null checks.
     */
    @Keep
    data class Data(
        @field:SerializedName("masterclassSeries") val masterclassSeries: MasterclassSeriesItem? = null
    )
}
