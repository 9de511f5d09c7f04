package com.dornerio.tbapp.models.misc

import androidx.annotation.Keep
import com.dornerio.tbapp.models.ixbeVex.model.Entity
import com.google.gson.annotations.SerializedName

/**
 * The videos of the video section, by category id, with the categories, and the latest live and
 * latest recorded videos shown above them.
 */
@Keep
data class VideoData(
    @field:SerializedName("videos") val videos: HashMap<String, ArrayList<Entity>> = HashMap(),
    @field:SerializedName("categories") val categories: HashMap<String, VideoCategories> = HashMap(),
    @field:SerializedName("latestLiveVideos") val latestLiveVideos: ArrayList<Entity>? = null,
    @field:SerializedName("latestVideos") val latestVideos: ArrayList<Entity>? = null
)
