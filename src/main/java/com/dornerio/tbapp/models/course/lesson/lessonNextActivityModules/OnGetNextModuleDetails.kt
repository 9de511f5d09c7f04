package com.dornerio.tbapp.models.course.lesson.lessonNextActivityModules

import androidx.annotation.Keep
import yl.c_2

/** The next activity of a lesson after the one just finished. */
@Keep
data class OnGetNextModuleDetails(
    @field:c_2("success") val success: Boolean? = null,
    @field:c_2("data") val data: Data? = null
) {
    @Keep
    data class Data(
        @field:c_2("_id") val id: String? = null,
        @field:c_2("name") val name: String? = null,
        @field:c_2("type") val type: String? = null
    )
}
