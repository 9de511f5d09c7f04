package com.dornerio.tbapp.models.course

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** One item of a skill course's technologies, features or projects: its name, tag, text and image. */
@Keep
data class Details(
    @field:SerializedName("name") var name: String? = null,
    @field:SerializedName("tag") var tag: String? = null,
    @field:SerializedName("description") var description: String? = null,
    @field:SerializedName("image") var image: Image = Image()
) {
    @Keep
    data class Image(@field:SerializedName("bannerApp") var bannerApp: String? = null)
}
