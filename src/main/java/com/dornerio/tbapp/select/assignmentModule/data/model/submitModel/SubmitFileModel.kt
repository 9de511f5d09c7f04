package com.dornerio.tbapp.select.assignmentModule.data.model.submitModel

import androidx.annotation.Keep
import yl.c_2

/** Response of the assignment submission. */
@Keep
data class SubmitFileModel(
    @c_2("success") val success: Boolean? = null,
    @c_2("message") val message: String? = null
)
