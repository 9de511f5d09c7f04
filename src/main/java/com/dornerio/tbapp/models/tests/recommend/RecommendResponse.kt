package com.dornerio.tbapp.models.tests.recommend

import androidx.annotation.Keep
import com.dornerio.tbapp.models.coursesCategory.Course

@Keep
data class RecommendResponse(
    val curTime: String? = null,
    val data: Data = Data()
) {

    @Keep
    data class Data(
        val items: Items = Items()
    )

    @Keep
    data class Items(
        val premiumClasses: List<Course>? = null
    )
}
