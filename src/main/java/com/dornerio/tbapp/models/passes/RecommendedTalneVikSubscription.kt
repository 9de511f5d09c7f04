/*
 * Pairs a TBPass and a mutable selection flag with optional TalneVikAndTbPassPlanDetails pitch
 * details.
 */
package com.dornerio.tbapp.models.passes

import com.dornerio.tbapp.models.events.TalneVikAndTbPassPlanDetails

data class RecommendedTalneVikSubscription(
    var isSelected: Boolean,
    var tbPass: TBPass,
    val pitchDetails: TalneVikAndTbPassPlanDetails?,
)
