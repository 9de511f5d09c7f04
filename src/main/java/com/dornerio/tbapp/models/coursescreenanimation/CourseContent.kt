package com.dornerio.tbapp.models.coursescreenanimation

import androidx.annotation.DrawableRes
import androidx.annotation.Keep

/** One content line of a free course ("Live classes+ daily quizzes": bold up to the plus) with its icon. */
@Keep
data class CourseContent(val content: String = "", @DrawableRes val img: Int = 0)
