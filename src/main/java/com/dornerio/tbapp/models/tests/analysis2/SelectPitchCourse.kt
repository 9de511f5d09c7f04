package com.dornerio.tbapp.models.tests.analysis2

import androidx.annotation.Keep
import com.dornerio.tbapp.models.coursesCategory.Course

/** The premium classes pitched under "Improve your score with". */
@Keep
data class SelectPitchCourse(
    val premiumClasses: List<Course> = emptyList()
)
