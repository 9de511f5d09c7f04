package com.dornerio.tbapp.models.course

import androidx.annotation.Keep
import yl.c_2

/** The counted features shown in a course overview. */
@Keep
data class ClassFeature(@field:c_2("features") var features: List<Feature>? = null)
