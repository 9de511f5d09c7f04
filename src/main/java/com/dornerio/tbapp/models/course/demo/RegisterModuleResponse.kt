package com.dornerio.tbapp.models.course.demo

import androidx.annotation.Keep

/** The answer to a module registration (reminder for a live module); moduleId is set by the caller. */
@Keep
data class RegisterModuleResponse(
    var moduleId: String = "",
    val success: Boolean = false,
    val message: String? = null
)
