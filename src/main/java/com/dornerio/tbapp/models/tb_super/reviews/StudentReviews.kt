/*
 * Review summary: the reviews list plus total counts and an average rating.
 */
package com.dornerio.tbapp.models.tb_super.reviews

import com.dornerio.tbapp.models.tb_super.faculty.Review

data class  StudentReviews(
        val reviews: List<Review>,
        val totalReviews: Int,
        val averageRating: Double,
        val totalStudents: Int
)
