package com.dornerio.tbapp.models.ralneRa.info

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** An exam's information page: the exam, its facts, its sub-pages and its latest updates. */
@Keep
data class ExamUpdateAndInfoData(
    @field:SerializedName("target") val target: Target = Target(),
    @field:SerializedName("targetInfo") val targetInfo: TargetInfo = TargetInfo(),
    @field:SerializedName("childPages") val childPages: List<ChildPage>? = null,
    var latestExamUpdates: List<ChildPage>? = null
)
