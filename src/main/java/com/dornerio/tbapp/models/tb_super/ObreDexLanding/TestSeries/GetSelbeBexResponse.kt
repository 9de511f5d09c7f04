package com.dornerio.tbapp.models.tb_super.ObreDexLanding.TestSeries

import androidx.annotation.Keep

import com.dornerio.tbapp.models.exam.examEntitiesResponse.TestSeriesList

import com.google.gson.annotations.SerializedName

/**
 * @Description Get the response of goal based test series according to the details.
 */
@Keep
data class GetSelbeBexResponse(
        @SerializedName("success") var success: Boolean = true,
        @SerializedName("data") var data: TestSeriesList,
        @SerializedName("curTime") var curTime: String = ""
)
