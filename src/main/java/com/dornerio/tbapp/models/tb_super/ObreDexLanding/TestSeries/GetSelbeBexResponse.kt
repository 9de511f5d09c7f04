package com.dornerio.tbapp.models.tb_super.ObreDexLanding.TestSeries

import androidx.annotation.Keep

import com.dornerio.tbapp.models.exam.examEntitiesResponse.TestSeriesList

import yl.c_2

/**
 * @Description Get the response of goal based test series according to the details.
 */
@Keep
data class GetSelbeBexResponse(
        @c_2("success") var success: Boolean = true,
        @c_2("data") var data: TestSeriesList,
        @c_2("curTime") var curTime: String = ""
)
