package com.dornerio.tbapp.models.doubts

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A doubt to post or patch: the entity and subject it is asked on, where it is asked (global,
 * product or goal), its content, extra details, tags and goal. Absent parts stay null.
 */
@Keep
data class PostDoubtBody(
    @field:SerializedName("entityId") var entityId: String? = null,
    @field:SerializedName("subjectId") var subjectId: String? = null,
    @field:SerializedName("entityType") var entityType: String? = null,
    @field:SerializedName("details") var details: PostDoubtDetails? = null,
    @field:SerializedName("additionalInfo") var additionalInfo: PostDoubtDoubt? = null,
    @field:SerializedName("tags") var tags: List<Any>? = null,
    @field:SerializedName("goalId") var goalId: String? = null
)
