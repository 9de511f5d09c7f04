package com.dornerio.tbapp.select.assignmentModule.data.model

import androidx.annotation.Keep

/** Outcome of putting the file at the upload address: true when the storage answered 2xx. */
@Keep
data class UploadCompleteResponse(
    val isSuccess: Boolean
)
