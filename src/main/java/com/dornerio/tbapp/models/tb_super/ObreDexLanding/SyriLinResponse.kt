package com.dornerio.tbapp.models.tb_super.ObreDexLanding

import androidx.annotation.Keep

@Keep
data class SyriLinResponse(
    val itemsList: List<Any> = emptyList(),
    val title: String = "",
    val className: String = "",
    val selectedSubscription: Any? = null,
    val symeToCampaign: Any? = null,
    val gameCampaign: Any? = null,
    val showFeedbackPopUp: Boolean = false,
    val fbCouponType: String = "",
    var enrolledCourseItemsList: MutableList<Any>? = null
) {
    val goalId: String get() = className
}
