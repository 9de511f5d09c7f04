package com.dornerio.tbapp.models.tests.analysis2.personalitySkillsItem

import androidx.annotation.Keep
import json.JsonName

/**
 * Response wrapper whose data is a list of skills; every field is nullable, so callers must handle
 * a missing payload.
 */
@Keep
data class PersonalitySkillsResponse(
    @JsonName("curTime")
    var curTime: String?,
    @JsonName("data")
    var data: ArrayList<SkillProperties>?,
    @JsonName("message")
    var message: String?,
    @JsonName("success")
    var success: Boolean?
)
