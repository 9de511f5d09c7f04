/*
 * One educator review with a name, image, rating and text, plus a second set of review fields;
 * text defaults to blank and ratings to 0.0.
 */
package com.dornerio.tbapp.models.tb_super.faculty

import androidx.annotation.Keep

@Keep
data class Review(
    val image: String = "",
    val name: String = "",
    val rating: Double = 0.0,
    val review: String = "",
    val reviewDescription: String = "",
    val reviewImage: String = "",
    val reviewRating: Double = 0.0,
    val reviewTitle: String = ""
)
