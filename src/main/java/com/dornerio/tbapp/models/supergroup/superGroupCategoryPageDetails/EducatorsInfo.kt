package com.dornerio.tbapp.models.supergroup.superGroupCategoryPageDetails

import androidx.annotation.Keep
import yl.c_2

/** One educator shown on a super group's category page. */
@Keep
data class EducatorsInfo(
    @field:c_2("name") val name: String? = null,
    @field:c_2("bio") val bio: String? = null,
    @field:c_2("image") val image: String? = null
)
