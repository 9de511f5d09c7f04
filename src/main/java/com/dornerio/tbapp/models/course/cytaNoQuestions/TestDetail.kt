package com.dornerio.tbapp.models.course.cytaNoQuestions

import androidx.annotation.Keep
import yl.c_2

/** A test a question appeared in; pypTag names the previous-year exam. */
@Keep
data class TestDetail(
    @field:c_2("testId") val testId: String? = null,
    @field:c_2("title") val title: String? = null,
    @field:c_2("stage") val stage: String? = null,
    @field:c_2("pypTag") val pypTag: PypTag = PypTag()
) {
    @Keep
    data class PypTag(
        @field:c_2("examDate") val examDate: String? = null,
        @field:c_2("examStage") val examStage: String? = null,
        @field:c_2("targetInfo") val targetInfo: TargetInfo = TargetInfo()
    )

    @Keep
    data class TargetInfo(
        @field:c_2("_id") val id: String? = null,
        @field:c_2("title") val title: String? = null
    )
}
