package com.dornerio.tbapp.models.course

import androidx.annotation.Keep
import yl.c_2

/** Asks to enroll in a course, or in its new batch. */
@Keep
class PostCourseEnrollmentRequestBody {
    @field:c_2("isNewBatchRequest") var isNewBatchRequest: Boolean = false
    @field:c_2("isEnrollRequest") var isEnrollRequest: Boolean = false
}
