/*
 * Gson model that pairs a text label with an optional list of course features.
 */
package com.dornerio.tbapp.models.testbookSelect.suggestedCourses

import androidx.annotation.Keep
import com.dornerio.tbapp.models.course.Feature
import com.google.gson.annotations.SerializedName

@Keep
data class ClassFeature (
    @SerializedName("features") val features : List<Feature>?,
    @SerializedName("text") val text         : String?
)
