package com.dornerio.tbapp.models.misc

import androidx.annotation.Keep
import com.dornerio.tbapp.models.ixbeVex.model.Entity
import yl.c_2

/** The videos of the video section, by category id, with the categories' names. */
@Keep
data class VideoData(
    @field:c_2("videos") val videos: HashMap<String, ArrayList<Entity>> = HashMap(),
    @field:c_2("categories") val categories: HashMap<String, Category> = HashMap()
) {
    @Keep
    data class Category(@field:c_2("name") val name: String? = null)
}
