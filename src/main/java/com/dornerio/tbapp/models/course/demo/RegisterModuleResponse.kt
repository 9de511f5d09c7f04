package com.dornerio.tbapp.models.course.demo

import androidx.annotation.Keep

@Keep
data class RegisterModuleResponse(
    val moduleId: String = ""
)
