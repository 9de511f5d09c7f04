package com.dornerio.tbapp.models.tests.analysis2.personalitySkillsItem

import androidx.annotation.Keep
import json.JsonName

/**
 * Only score has a default and lacks JsonName, so it may stay null.
 */
@Keep
data class SkillProperties(
    @JsonName("title")
    var title: String?,
    @JsonName("description")
    var description: String?,
    @JsonName("tag")
    var tag: String?,
    var score:String? = null
)
