package com.dornerio.tbapp.models.tb_super

import androidx.annotation.Keep

/** What opens a promoted video lesson of a goal's course: the lesson entity and its parent type. */
@Keep
data class PromotedVideoLessonActivityBundle(
    val goalId: String?,
    val courseId: String,
    val entityId: String,
    val promoEntityLessonId: String?,
    val parentType: String
)
