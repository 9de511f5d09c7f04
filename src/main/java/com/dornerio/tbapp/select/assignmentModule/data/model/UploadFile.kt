package com.dornerio.tbapp.select.assignmentModule.data.model

import androidx.annotation.Keep
import yl.c_2

/** Response of the assignment upload request: where to put the file and the id to submit it with. */
@Keep
data class UploadFile(
    @c_2("success") val success: Boolean? = null,
    @c_2("message") val message: String? = null,
    @c_2("data") val data: UploadFileData? = null
) {
    @Keep
    data class UploadFileData(
        @c_2("url") val url: String? = null,
        @c_2("fileId") val fileId: String? = null,
        @c_2("cdnUrl") val cdnUrl: String? = null
    )
}
