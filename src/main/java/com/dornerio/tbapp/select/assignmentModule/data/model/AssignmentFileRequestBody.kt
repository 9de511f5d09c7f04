package com.dornerio.tbapp.select.assignmentModule.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Body of the assignment submission: the uploaded file's address, its name and its type. */
@Keep
data class AssignmentFileRequestBody(
    @SerializedName("fileUrl") val fileUrl: String,
    @SerializedName("fileName") val fileName: String,
    @SerializedName("fileType") val fileType: String
)
