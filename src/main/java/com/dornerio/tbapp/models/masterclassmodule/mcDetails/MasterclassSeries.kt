package com.dornerio.tbapp.models.masterclassmodule.mcDetails

import androidx.annotation.Keep

@Keep
data class MasterclassSeries(
    val _id: String = "",
    val isEnrolled: Boolean = false,
    val marketingDetails: MarketingDetails = MarketingDetails(),
    val properties: Properties = Properties()
) {
    fun isSeriesEnrolledByUser(): Boolean = isEnrolled

    @Keep
    data class MarketingDetails(
        val seriesImage: String = "",
        val thumb: String? = null
    )

    @Keep
    data class Properties(
        val features: List<Any> = emptyList(),
        val target: List<Target>? = null,
        val targetSuperGroup: List<Target>? = null,
        val title: String = ""
    )
}
