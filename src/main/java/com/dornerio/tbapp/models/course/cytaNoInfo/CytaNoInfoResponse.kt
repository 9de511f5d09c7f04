package com.dornerio.tbapp.models.course.cytaNoInfo

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A practice's languages and question count. */
@Keep
data class CytaNoInfoResponse(
    @field:SerializedName("data") val data: Data = Data()
) {
    @Keep
    data class Data(
        @field:SerializedName("practice") val practice: Practice = Practice(),
        /** The module the practice belongs to. */
        @field:SerializedName("module") val module: Module? = null,
        /** The class (course) the practice belongs to: its cost and whether it is premium. */
        @field:SerializedName("basicClassInfo") val basicClassInfo: com.dornerio.tbapp.models.course.CourseModuleDetailsData.BasicClassInfo? = null
    )

    @Keep
    data class Module(
        @field:SerializedName("_id") val id: String? = null,
        @field:SerializedName("name") val name: String? = null
    )

    @Keep
    data class Practice(
        @field:SerializedName("_id") val id: String? = null,
        @field:SerializedName("title") val title: String? = null,
        @field:SerializedName("languages") val languages: List<String>? = null,
        @field:SerializedName("quesCount") val quesCount: Int = 0,
        /** The practice offers the on-screen calculator. */
        @field:SerializedName("showCalc") val showCalc: Boolean = false,
        /** What unlocks the practice (passes, course); empty for a free one. */
        @field:SerializedName("purchaseInfo") val purchaseInfo: List<com.dornerio.tbapp.models.course.PurchaseInfo>? = null,
        /** The exams the practice is meant for. */
        @field:SerializedName("target") val target: List<com.dornerio.tbapp.models.stateHandling.course.response.Target>? = null,
        /** The title of the lesson or module that holds the practice. */
        @field:SerializedName("parentTitle") val parentTitle: String? = null
    )
}
