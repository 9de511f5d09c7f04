package com.dornerio.tbapp.models.exam.examScreen

import androidx.annotation.Keep
import yl.c_2

/** An exam screen's details; callers only check success and pass the whole response on. */
@Keep
data class ExamScreenDetails(@field:c_2("success") val success: Boolean = false)
