package com.dornerio.tbapp.models.course

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Asks to enroll in a course, or in its new batch. */
@Keep
class PostCourseEnrollmentRequestBody {
    @field:SerializedName("isNewBatchRequest") var isNewBatchRequest: Boolean = false
    @field:SerializedName("isEnrollRequest") var isEnrollRequest: Boolean = false
}
