package com.dornerio.tbapp.models.common

import yl.c_2

/**
 * Fields are non-null Kotlin types, but they are only as non-null as the JSON parser makes them.
 */
data class ReviewData(
        @c_2("reviewerName")
        val reviewerName: String,
        @c_2("reviewHeading")
        val reviewHeading: String,
        @c_2("reviewDescription")
        val reviewDescription: String,
        @c_2("ratingStars")
        val ratingStars: Int
)
