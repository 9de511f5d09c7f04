package com.dornerio.tbapp.models.center

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Remote config "skill_centers_configuration": the offline centres whose banner a course list shows. */
@Keep
data class CentersConfiguration(
    @SerializedName("centers") val centers: List<Center>? = null
) {
    /** One centre: its id (the college id a student is referred from) and its banner image. */
    @Keep
    data class Center(
        @SerializedName("id") val id: String? = null,
        @SerializedName("bannerUrl") val bannerUrl: String? = null
    )
}
