package com.dornerio.tbapp.models.exam.videoCategoryResponse

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The video categories of an exam; each category is shown as a row of the exam's videos list. */
@Keep
data class VideoCategoryResponse(
    val curTime: String = "",
    val data: Data = Data()
) {
    @Keep
    data class Data(val categories: List<Category>? = null)

    @Keep
    data class Category(
        @SerializedName("_id") val id: String? = null,
        val name: String? = null,
        val count: Int? = null
    )
}
