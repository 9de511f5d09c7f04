package com.dornerio.tbapp.models.pageScreen

import androidx.annotation.Keep
import com.dornerio.tbapp.models.passes.models.FaqItem
import com.google.gson.annotations.SerializedName

/** The content of the pass page: its counts, what the pass gives, its benefits and FAQs. */
@Keep
data class PassesPageData(
    @field:SerializedName("title") val title: String? = null,
    @field:SerializedName("mockTests") val mockTests: Count? = null,
    @field:SerializedName("onlineCourses") val onlineCourses: Count? = null,
    @field:SerializedName("totalPypCount") val totalPypCount: Count? = null,
    @field:SerializedName("activeGlobalPasses") val activeGlobalPasses: ActiveGlobalPasses? = null,
    @field:SerializedName("examCountInfo") val examCountInfo: String? = null,
    @field:SerializedName("examCountInfoInt") val examCountInfoInt: Int? = null,
    @field:SerializedName("announcementStripText") val announcementStripText: String = "",
    @field:SerializedName("getAccessTo") val getAccessTo: List<GetAccessTo>? = null,
    @field:SerializedName("benefits") val benefits: List<GalmeTia>? = null,
    @field:SerializedName("pointers") val pointers: List<String>? = null,
    @field:SerializedName("faq") val faq: List<FaqItem>? = null,
    @field:SerializedName("combinedFaqs") val combinedFaqs: List<FaqItem>? = null
) {
    /** A counted item of the page (mock tests, courses, papers) with its label. */
    @Keep
    data class Count(
        @field:SerializedName("title") val title: String? = null,
        @field:SerializedName("count") val count: String? = null,
        @field:SerializedName("countInt") val countInt: Int? = null
    )
}
