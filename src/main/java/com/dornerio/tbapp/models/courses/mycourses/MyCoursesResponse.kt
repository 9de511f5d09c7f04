/*
 * Gson reads the enrolled classes answer; its cards use the same Class type as the full course
 * lists.
 */
package com.dornerio.tbapp.models.courses.mycourses

import androidx.annotation.Keep
import com.dornerio.tbapp.models.courses.allcourses.Class
import com.google.gson.annotations.SerializedName

/** The classes the student is enrolled in. */
@Keep
data class MyCoursesResponse(
    @field:SerializedName("success") val success: Boolean? = null,
    @field:SerializedName("data") val data: Data? = null
) {
    /**
     * Nested here, so it is a separate type from the top-level allcourses Data of the same shape.
     */
    @Keep
    data class Data(@field:SerializedName("classes") val classes: List<Class>? = null)
}
