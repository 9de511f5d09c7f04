/*
 * Wraps GoalSubjectData under the JSON key "data"; it stays null unless set.
 */
package com.dornerio.tbapp.models.tb_super.faculty

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GoalSubjectsResponse(
    @field:SerializedName("data") val data: GoalSubjectData? = null
)
