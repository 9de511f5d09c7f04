package com.dornerio.tbapp.models.mockTest

import com.dornerio.tbapp.models.passes.TBPass
import com.dornerio.tbapp.models.referral.ReferInformationItem

/** The cheapest pass to pitch "starts from", whether the student already has a global pass, and the referral offer. */
data class TestPassStartsFrom(
    val tbPass: TBPass,
    val hasGlobalPass: Boolean = false,
    var referralStripItem: ReferInformationItem? = null
)
