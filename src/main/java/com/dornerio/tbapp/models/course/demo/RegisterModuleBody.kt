/*
 * Request body of three strings, each empty by default.
 */
package com.dornerio.tbapp.models.course.demo

import androidx.annotation.Keep

@Keep
data class RegisterModuleBody(
    val mid: String = "",
    val type: String = "",
    val courseId: String = ""
)
