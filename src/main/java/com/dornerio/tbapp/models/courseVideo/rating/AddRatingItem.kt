package com.dornerio.tbapp.models.courseVideo.rating

import androidx.annotation.Keep

/**
 * The "rate this class" row of a video: the entity and comment thread it rates, the rating given
 * so far, the title shown, and whether it is a masterclass and already has feedback.
 */
@Keep
data class AddRatingItem(
    val entityId: String?,
    val commentNeonId: String?,
    var rating: Int = 0,
    val title: String? = null,
    val isMasterclass: Boolean = false,
    val hasFeedback: Boolean = false
)
