package com.dornerio.tbapp.models.postPaymentSelectScreen

import androidx.annotation.DrawableRes

/**
 * The call to action under the points ("Study plan", "Start learning"): its text and icon, and the
 * product page it opens (base url and SEO title); isSelect tells a Select course from a pass.
 */
data class PostPaymentScreenSubText(
    val text: String,
    @DrawableRes val icon: Int,
    val baseUrl: String,
    val seoTitle: String,
    val isSelect: Boolean
)
