package com.dornerio.tbapp.models.course.lesson

import androidx.annotation.Keep

/** The "view more" row after the first entities of a lesson that are still to be done. */
@Keep
class LessonIncompletedEntityViewMoreItemViewType
