package com.dornerio.tbapp.models.brisaZo

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The feedback forms of a document, each serving some ratings. */
@Keep
data class FeedbackForm(
    @field:SerializedName("data") val data: Data? = null
) {
    @Keep
    data class Data(
        @field:SerializedName("forms") val forms: List<Form>? = null
    )
}
