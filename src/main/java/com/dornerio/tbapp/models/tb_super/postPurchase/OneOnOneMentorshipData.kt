/*
 * Holds mentorship session counts and a scheduling link that may be null.
 */
package com.dornerio.tbapp.models.tb_super.postPurchase

data class OneOnOneMentorshipData(
    val maxAllowedSessions: Int,
    val schedulingLink: String?,
    val sessionsDone: Int
)
