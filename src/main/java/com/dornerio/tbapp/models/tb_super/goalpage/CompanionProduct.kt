/*
 * Immutable record of a companion product, with a tag title, description, optional icon and a
 * required call to action.
 */
package com.dornerio.tbapp.models.tb_super.goalpage

import com.dornerio.tbapp.models.IconData
import com.dornerio.tbapp.models.misc.CTAData

/**
 * When omitted, isVisible defaults to false and leadGoalId to an empty string rather than null.
 */
data class CompanionProduct(
    val tagTitle: String,
    val description: String,
    val icon: IconData?,
    val cta: CTAData,
    val isVisible: Boolean = false,
    val leadGoalId: String? = ""
)
