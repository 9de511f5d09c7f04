package com.dornerio.tbapp.models.events

import androidx.annotation.Keep
import com.dornerio.tbapp.models.passes.TBPass
import com.dornerio.tbapp.models.referral.ReferInformationItem
import yl.c_2

/** The passes (plans) the student can subscribe to. */
@Keep
data class PassSubscriptionsData(
    @field:c_2("tbPasses") val passSubscriptions: List<TBPass> = emptyList(),
    @field:c_2("referrer") val referrer: ReferInformationItem? = null
)
