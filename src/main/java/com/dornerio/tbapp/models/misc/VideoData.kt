package com.dornerio.tbapp.models.misc

import androidx.annotation.Keep
import com.dornerio.tbapp.models.ixbeVex.model.Entity
import yl.c_2

/**
 * The videos of the video section, by category id, with the categories, and the latest live and
 * latest recorded videos shown above them.
 */
@Keep
data class VideoData(
    @field:c_2("videos") val videos: HashMap<String, ArrayList<Entity>> = HashMap(),
    @field:c_2("categories") val categories: HashMap<String, VideoCategories> = HashMap(),
    @field:c_2("latestLiveVideos") val latestLiveVideos: ArrayList<Entity>? = null,
    @field:c_2("latestVideos") val latestVideos: ArrayList<Entity>? = null
)
