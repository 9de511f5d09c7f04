package com.dornerio.tbapp.models.masterclassmodule.v2.masterclassSeries.getSeriesDetail

import androidx.annotation.Keep
import com.dornerio.tbapp.models.masterclassmodule.v2.masterclassSeries.masterclassSeriesItem.MasterclassSeriesItem
import yl.c_2

@Keep
data class MasterclassSeriesResponse(
    @field:c_2("success") val success: Boolean? = null,
    @field:c_2("data") val data: Data? = null
) {
    @Keep
    data class Data(
        @field:c_2("masterclassSeries") val masterclassSeries: MasterclassSeriesItem? = null
    )
}
