package com.dornerio.tbapp.models.ralneRa.info

import androidx.annotation.Keep
import yl.c_2

/** An exam's information page: the exam, its facts, its sub-pages and its latest updates. */
@Keep
data class ExamUpdateAndInfoData(
    @field:c_2("target") val target: Target = Target(),
    @field:c_2("targetInfo") val targetInfo: TargetInfo = TargetInfo(),
    @field:c_2("childPages") val childPages: List<ChildPage>? = null,
    var latestExamUpdates: List<ChildPage>? = null
)
