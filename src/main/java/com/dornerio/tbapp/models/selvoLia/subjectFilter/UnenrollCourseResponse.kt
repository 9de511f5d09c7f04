/*
 * Gson model whose time, message and success fields are all nullable, so a key missing from the
 * JSON leaves that field null.
 */
package com.dornerio.tbapp.models.selvoLia.subjectFilter

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class UnenrollCourseResponse(
    @SerializedName("curTime")
    val curTime: String?,
    @SerializedName("message")
    val message: String?,
    @SerializedName("success")
    val success: Boolean?
)
