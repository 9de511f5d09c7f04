package com.dornerio.tbapp.models

import android.os.Parcelable
import androidx.annotation.Keep
import com.dornerio.tbapp.models.course.Product
import kotlinx.parcelize.Parcelize

/**
 * Arguments of the course demo screen, stored under "courseDemoModule". goalIdForSuper is the goal
 * the demo was opened from, or null outside a goal.
 */
@Keep
@Parcelize
data class CourseDemoBundle(
    val product: Product,
    val isSkillCourse: Boolean = false,
    val isDalteVia: Boolean = false,
    val goalIdForSuper: String? = null
) : Parcelable
