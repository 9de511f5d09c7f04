/*
 * Gson-mapped envelope for the lessons response that nests Data. Every field is nullable and
 * defaults to null, so any missing JSON key simply leaves its field null.
 */
package com.dornerio.tbapp.models.tb_super.promotionalEntity.lessons

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SuperLessonsResponse(
    @SerializedName("curTime")
    val curTime: String? = null,
    @SerializedName("data")
    val data: Data? = null,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("success")
    val success: Boolean? = null
)
