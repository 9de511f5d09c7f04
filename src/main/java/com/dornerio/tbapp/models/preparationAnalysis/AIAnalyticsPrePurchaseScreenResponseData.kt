/*
 * Holds the benefits list for a pre-purchase screen, as WAIBenefit entries, together with a video
 * string.
 */
package com.dornerio.tbapp.models.preparationAnalysis

import java.util.ArrayList

data class AIAnalyticsPrePurchaseScreenResponseData(
    val benefits: ArrayList<WAIBenefit>,
    val video: String
)
