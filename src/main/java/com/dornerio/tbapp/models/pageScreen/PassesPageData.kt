package com.dornerio.tbapp.models.pageScreen

import androidx.annotation.Keep
import com.dornerio.tbapp.models.passes.models.FaqItem
import yl.c_2

/** The content of the pass page: its counts, what the pass gives, its benefits and FAQs. */
@Keep
data class PassesPageData(
    @field:c_2("title") val title: String? = null,
    @field:c_2("mockTests") val mockTests: Count? = null,
    @field:c_2("onlineCourses") val onlineCourses: Count? = null,
    @field:c_2("totalPypCount") val totalPypCount: Count? = null,
    @field:c_2("activeGlobalPasses") val activeGlobalPasses: ActiveGlobalPasses? = null,
    @field:c_2("examCountInfo") val examCountInfo: String? = null,
    @field:c_2("examCountInfoInt") val examCountInfoInt: Int? = null,
    @field:c_2("announcementStripText") val announcementStripText: String = "",
    @field:c_2("getAccessTo") val getAccessTo: List<GetAccessTo>? = null,
    @field:c_2("benefits") val benefits: List<GalmeTia>? = null,
    @field:c_2("pointers") val pointers: List<String>? = null,
    @field:c_2("faq") val faq: List<FaqItem>? = null,
    @field:c_2("combinedFaqs") val combinedFaqs: List<FaqItem>? = null
) {
    /** A counted item of the page (mock tests, courses, papers) with its label. */
    @Keep
    data class Count(
        @field:c_2("title") val title: String? = null,
        @field:c_2("count") val count: String? = null,
        @field:c_2("countInt") val countInt: Int? = null
    )
}
