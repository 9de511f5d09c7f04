package com.dornerio.tbapp.models.course

/**
 * Posted when the feature image viewer closes: how many pages were viewed and the (1-based) page
 * that was open.
 */
data class FeaturesImageViewedModel(
    val viewCount: Int,
    val position: Int
)
