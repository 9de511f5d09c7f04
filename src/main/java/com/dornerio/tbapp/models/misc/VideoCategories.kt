package com.dornerio.tbapp.models.misc

import androidx.annotation.Keep
import yl.c_2

/**
 * A category of the video section: its id, name and how many videos it holds. Categories sort by
 * name, so the video list shows its sections in alphabetical order.
 */
@Keep
data class VideoCategories(
    @field:c_2("_id") val _id: String = "",
    @field:c_2("name") val name: String? = null,
    @field:c_2("count") val count: Int = 0
) : Comparable<VideoCategories> {
    override fun compareTo(other: VideoCategories): Int =
        name.orEmpty().compareTo(other.name.orEmpty(), ignoreCase = true)
}
