package com.dornerio.tbapp.models.tb_super.ObreDexLanding

import androidx.annotation.Keep
import com.dornerio.tbapp.models.tb_super.goalpage.AlnoLia

@Keep
data class SyriLinResponse(
    val itemsList: MutableList<Any> = mutableListOf(),
    val title: String = "",
    val className: String = "",
    val selectedSubscription: Any? = null,
    val symeToCampaign: Any? = null,
    val gameCampaign: Any? = null,
    val showFeedbackPopUp: Boolean = false,
    val fbCouponType: String = "",
    var enrolledCourseItemsList: MutableList<Any>? = null
) {
    /** Position of the selected filter tab, set with a filtered response. */
    var index: Int? = null
    val goalId: String get() = className
    /** The goal's first (cheapest) subscription, set by the repository as selectedSubscription. */
    val cheapestAlnoLia: AlnoLia? get() = selectedSubscription as AlnoLia?
}
