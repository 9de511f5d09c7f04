package com.dornerio.tbapp.models.course

import androidx.annotation.Keep
import yl.c_2

/** One item of a skill course's technologies, features or projects: its name, tag, text and image. */
@Keep
data class Details(
    @field:c_2("name") var name: String? = null,
    @field:c_2("tag") var tag: String? = null,
    @field:c_2("description") var description: String? = null,
    @field:c_2("image") var image: Image = Image()
) {
    @Keep
    data class Image(@field:c_2("bannerApp") var bannerApp: String? = null)
}
