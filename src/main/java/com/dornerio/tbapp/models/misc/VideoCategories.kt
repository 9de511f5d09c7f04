package com.dornerio.tbapp.models.misc

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A category of the video section: its id, name and how many videos it holds. Categories sort by
 * name, so the video list shows its sections in alphabetical order.
 */
@Keep
data class VideoCategories(
    @field:SerializedName("_id") val _id: String = "",
    @field:SerializedName("name") val name: String? = null,
    @field:SerializedName("count") val count: Int = 0
) : Comparable<VideoCategories> {
    override fun compareTo(other: VideoCategories): Int =
        name.orEmpty().compareTo(other.name.orEmpty(), ignoreCase = true)
}
