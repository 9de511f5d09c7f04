package com.dornerio.tbapp.models.velviRa

import androidx.annotation.Keep

/** Header of the student reviews: a title string resource, the rating texts and reviewer avatars. */
@Keep
data class CourseStudentsReviewsTitleItem(val title: Int, val ratingText: String? = null, val averageRatingText: String? = null, val images: List<String>? = null)
