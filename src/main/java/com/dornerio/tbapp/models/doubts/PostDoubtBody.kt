package com.dornerio.tbapp.models.doubts

import androidx.annotation.Keep
import yl.c_2

/**
 * A doubt to post or patch: the entity and subject it is asked on, where it is asked (global,
 * product or goal), its content, extra details, tags and goal. Absent parts stay null.
 */
@Keep
data class PostDoubtBody(
    @field:c_2("entityId") var entityId: String? = null,
    @field:c_2("subjectId") var subjectId: String? = null,
    @field:c_2("entityType") var entityType: String? = null,
    @field:c_2("details") var details: PostDoubtDetails? = null,
    @field:c_2("additionalInfo") var additionalInfo: PostDoubtDoubt? = null,
    @field:c_2("tags") var tags: List<Any>? = null,
    @field:c_2("goalId") var goalId: String? = null
)
