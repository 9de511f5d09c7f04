package com.dornerio.tbapp.models.postPaymentSelectScreen

/** The start-learning button after buying a course, opening the course page (SEO title, base url). */
data class PostPaymentStartLearning(
    val seoTitle: String,
    val baseUrl: String
)
