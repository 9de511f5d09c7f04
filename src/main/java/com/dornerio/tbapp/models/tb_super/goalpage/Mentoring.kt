/*
 * Carries a goal's mentorship flag, event URL and credit limit.
 */
package com.dornerio.tbapp.models.tb_super.goalpage

data class Mentoring(
    val hasMentorshipSupport: Boolean,
    val eventUrl: String,
    val maxAllowedCredits: Int,
)
