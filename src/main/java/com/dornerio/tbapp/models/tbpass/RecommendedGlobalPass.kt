package com.dornerio.tbapp.models.tbpass

import com.dornerio.tbapp.models.passes.TBPass

/** The pass the plans page recommends, with the offer image and card colour to show it with. */
data class RecommendedGlobalPass(
    val offerImage: String,
    val colorCode: String,
    val pass: TBPass
)
