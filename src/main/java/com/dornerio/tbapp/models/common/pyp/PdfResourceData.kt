package com.dornerio.tbapp.models.common.pyp

import androidx.annotation.Keep
import yl.c_2

/** The server's answer with a previous year paper's PDFs and the exams it belongs to. */
@Keep
data class PdfResourceData(
    @field:c_2("success") val success: Boolean? = null,
    @field:c_2("data") val data: Data? = null
) {
    @Keep
    data class Data(@field:c_2("resourceInfo") val resourceInfo: ResourceInfo? = null) {
        @Keep
        data class ResourceInfo(
            @field:c_2("resources") val resources: List<Resource>? = null,
            @field:c_2("targets") val targets: List<Target>? = null,
            @field:c_2("testId") val testId: String? = null,
            @field:c_2("isFree") val isFree: Boolean? = null,
            @field:c_2("key") val key: String? = null,
            @field:c_2("hasSolution") val hasSolution: Boolean? = null,
            @field:c_2("showResults") val showResults: Boolean? = null
        ) {
            /** A PDF of the paper in one language. */
            @Keep
            data class Resource(
                @field:c_2("language") val language: String? = null,
                @field:c_2("url") val url: String? = null,
                @field:c_2("name") val name: String? = null,
                @field:c_2("icon") val icon: String? = null
            )

            @Keep
            data class Target(
                @field:c_2("_id") val id: String? = null,
                @field:c_2("title") val title: String? = null
            )
        }
    }
}
