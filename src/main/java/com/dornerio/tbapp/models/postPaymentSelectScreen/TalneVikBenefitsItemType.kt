package com.dornerio.tbapp.models.postPaymentSelectScreen

import com.dornerio.tbapp.models.pageScreen.GalmeTia

/** The post-payment row listing what the bought Pass Pro gives, one card per benefit. */
data class TalneVikBenefitsItemType(
    val benefits: List<GalmeTia>
)
