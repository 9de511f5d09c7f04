package com.dornerio.tbapp.select.assignmentModule.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Response of the assignment upload request: where to put the file and the id to submit it with. */
@Keep
data class UploadFile(
    @SerializedName("success") val success: Boolean? = null,
    @SerializedName("message") val message: String? = null,
    @SerializedName("data") val data: UploadFileData? = null
) {
    @Keep
    data class UploadFileData(
        @SerializedName("url") val url: String? = null,
        @SerializedName("fileId") val fileId: String? = null,
        @SerializedName("cdnUrl") val cdnUrl: String? = null
    )
}
