package com.dornerio.tbapp.models.postPaymentSelectScreen

/** The title row after buying a Select course: the course's SEO title and whether it is self-paced. */
data class PostPaymentSelectTitle(
    val seoTitle: String,
    val isSelfPaced: Boolean
)
