/*
 * Pairs a goal id with that goal's student review summary.
 */
package com.dornerio.tbapp.models.tb_super.reviews

data class GoalReviews(
        val studentReviews: StudentReviews,
        val goalId: String
)
