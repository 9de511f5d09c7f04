/*
 * Response wrapper with a success flag, the redirect course payload, a message and the server
 * time.
 */
package com.dornerio.tbapp.models.tb_super.postPurchase.course

data class RedirectCourseResponse(
    val success: Boolean,
    val data: RedirectCourseData,
    val message: String,
    val curTime: String
)
