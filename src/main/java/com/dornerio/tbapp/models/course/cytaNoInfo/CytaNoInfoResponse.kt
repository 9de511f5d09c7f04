package com.dornerio.tbapp.models.course.cytaNoInfo

import androidx.annotation.Keep
import yl.c_2

/** A practice's languages and question count. */
@Keep
data class CytaNoInfoResponse(
    @field:c_2("data") val data: Data = Data()
) {
    @Keep
    data class Data(
        @field:c_2("practice") val practice: Practice = Practice(),
        /** The module the practice belongs to. */
        @field:c_2("module") val module: Module? = null,
        /** The class (course) the practice belongs to: its cost and whether it is premium. */
        @field:c_2("basicClassInfo") val basicClassInfo: com.dornerio.tbapp.models.course.CourseModuleDetailsData.BasicClassInfo? = null
    )

    @Keep
    data class Module(
        @field:c_2("_id") val id: String? = null,
        @field:c_2("name") val name: String? = null
    )

    @Keep
    data class Practice(
        @field:c_2("_id") val id: String? = null,
        @field:c_2("title") val title: String? = null,
        @field:c_2("languages") val languages: List<String>? = null,
        @field:c_2("quesCount") val quesCount: Int = 0,
        /** The practice offers the on-screen calculator. */
        @field:c_2("showCalc") val showCalc: Boolean = false,
        /** What unlocks the practice (passes, course); empty for a free one. */
        @field:c_2("purchaseInfo") val purchaseInfo: List<com.dornerio.tbapp.models.course.PurchaseInfo>? = null,
        /** The exams the practice is meant for. */
        @field:c_2("target") val target: List<com.dornerio.tbapp.models.stateHandling.course.response.Target>? = null,
        /** The title of the lesson or module that holds the practice. */
        @field:c_2("parentTitle") val parentTitle: String? = null
    )
}
