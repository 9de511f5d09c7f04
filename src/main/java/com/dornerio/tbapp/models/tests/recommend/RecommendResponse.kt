package com.dornerio.tbapp.models.tests.recommend

import androidx.annotation.Keep

@Keep
data class RecommendResponse(
    val curTime: String? = null,
    val data: Data = Data()
) {

    @Keep
    data class Data(
        val items: List<Any>? = null
    )
}
