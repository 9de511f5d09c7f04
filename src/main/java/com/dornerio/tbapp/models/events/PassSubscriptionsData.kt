package com.dornerio.tbapp.models.events

import androidx.annotation.Keep
import com.dornerio.tbapp.models.passes.TBPass
import com.dornerio.tbapp.models.referral.ReferInformationItem
import com.google.gson.annotations.SerializedName

/** The passes (plans) the student can subscribe to. */
@Keep
data class PassSubscriptionsData(
    @field:SerializedName("tbPasses") val passSubscriptions: List<TBPass> = emptyList(),
    @field:SerializedName("referrer") val referrer: ReferInformationItem? = null
)
