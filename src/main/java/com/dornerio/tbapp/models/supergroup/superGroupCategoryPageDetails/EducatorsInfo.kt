package com.dornerio.tbapp.models.supergroup.superGroupCategoryPageDetails

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** One educator shown on a super group's category page. */
@Keep
data class EducatorsInfo(
    @field:SerializedName("name") val name: String? = null,
    @field:SerializedName("bio") val bio: String? = null,
    @field:SerializedName("image") val image: String? = null
)
