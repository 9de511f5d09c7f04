package com.dornerio.tbapp.models.course.demo

import androidx.annotation.Keep
import yl.c_2

/** A module the student registered for. */
@Keep
data class RegisteredModule(@field:c_2("mid") val mid: String? = null)
