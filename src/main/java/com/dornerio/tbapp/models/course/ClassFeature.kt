package com.dornerio.tbapp.models.course

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The counted features shown in a course overview. */
@Keep
data class ClassFeature(@field:SerializedName("features") var features: List<Feature>? = null)
