/*
 * Holds one user review parsed from JSON.
 */
package com.dornerio.tbapp.models.common

import com.google.gson.annotations.SerializedName

/**
 * Each property maps to the JSON key of the same name.
 */
data class ReviewData(
        @SerializedName("reviewerName")
        val reviewerName: String,
        @SerializedName("reviewHeading")
        val reviewHeading: String,
        @SerializedName("reviewDescription")
        val reviewDescription: String,
        @SerializedName("ratingStars")
        val ratingStars: Int
)
