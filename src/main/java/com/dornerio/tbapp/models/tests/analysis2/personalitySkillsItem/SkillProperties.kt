package com.dornerio.tbapp.models.tests.analysis2.personalitySkillsItem

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Only score has a default and lacks SerializedName, so it may stay null.
 */
@Keep
data class SkillProperties(
    @SerializedName("title")
    var title: String?,
    @SerializedName("description")
    var description: String?,
    @SerializedName("tag")
    var tag: String?,
    var score:String? = null
)
