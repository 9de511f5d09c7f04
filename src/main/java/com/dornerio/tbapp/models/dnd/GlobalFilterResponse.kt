package com.dornerio.tbapp.models.dnd

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The subjects (with their chapters as children) that doubts can be filtered by. */
@Keep
data class GlobalFilterResponse(
    @field:SerializedName("data") val data: Data? = null
) {
    @Keep
    data class Data(
        @field:SerializedName("tags") val tags: List<DoubtSubjectItem>? = null
    )
}
