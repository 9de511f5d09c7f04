package com.dornerio.tbapp.models.course.demo

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A module the student registered for. */
@Keep
data class RegisteredModule(@field:SerializedName("mid") val mid: String? = null)
