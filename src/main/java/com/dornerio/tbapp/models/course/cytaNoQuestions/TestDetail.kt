/*
 * Maps a test entry with Gson field names, nesting a PypTag that nests a TargetInfo. Both nested
 * levels default to empty objects when their keys are absent, so pypTag.targetInfo can be reached
 * directly, though the strings inside may still be null.
 */
package com.dornerio.tbapp.models.course.cytaNoQuestions

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A test a question appeared in; pypTag names the previous-year exam. */
@Keep
data class TestDetail(
    @field:SerializedName("testId") val testId: String? = null,
    @field:SerializedName("title") val title: String? = null,
    @field:SerializedName("stage") val stage: String? = null,
    @field:SerializedName("pypTag") val pypTag: PypTag = PypTag()
) {
    @Keep
    data class PypTag(
        @field:SerializedName("examDate") val examDate: String? = null,
        @field:SerializedName("examStage") val examStage: String? = null,
        @field:SerializedName("targetInfo") val targetInfo: TargetInfo = TargetInfo()
    )

    /**
     * The JSON key _id is read into the Kotlin property id.
     */
    @Keep
    data class TargetInfo(
        @field:SerializedName("_id") val id: String? = null,
        @field:SerializedName("title") val title: String? = null
    )
}
