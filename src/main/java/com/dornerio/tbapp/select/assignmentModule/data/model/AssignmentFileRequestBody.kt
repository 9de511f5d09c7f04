package com.dornerio.tbapp.select.assignmentModule.data.model

import androidx.annotation.Keep
import yl.c_2

/** Body of the assignment submission: the uploaded file's address, its name and its type. */
@Keep
data class AssignmentFileRequestBody(
    @c_2("fileUrl") val fileUrl: String,
    @c_2("fileName") val fileName: String,
    @c_2("fileType") val fileType: String
)
