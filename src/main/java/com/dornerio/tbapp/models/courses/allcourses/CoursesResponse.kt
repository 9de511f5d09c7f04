/*
 * Gson reads a course list answer into a success flag and its data.
 */
package com.dornerio.tbapp.models.courses.allcourses

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The server's answer with a list of courses. */
@Keep
data class CoursesResponse(
    @field:SerializedName("success") val success: Boolean? = null,
    @field:SerializedName("data") val data: Data? = null
) {
    /**
     * The classes array, each entry a Class card; null when absent.
     */
    @Keep
    data class Data(@field:SerializedName("classes") val classes: List<Class>? = null)
}
