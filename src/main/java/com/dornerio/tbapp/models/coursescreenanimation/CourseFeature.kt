package com.dornerio.tbapp.models.coursescreenanimation

import androidx.annotation.DrawableRes
import androidx.annotation.Keep

/** One feature card of a free course: a short and a long description and an icon. */
@Keep
data class CourseFeature(val shortDesc: String = "", val longDesc: String = "", @DrawableRes val img: Int = 0)
