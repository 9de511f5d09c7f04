package com.dornerio.tbapp.models.galveVan.response

import androidx.annotation.Keep
import yl.c_2

@Keep
data class Chapter(
    @field:c_2("_id") val id: String = "",
    val subId: String = "",
    val groupTitle: String? = null,
    val meta: Meta? = null,
    val summary: PracticeSummary.Summary? = null,
    val properties: Properties? = null
) {

    @Keep
    data class Properties(
        val title: String? = null,
        val subtitle: String? = null,
        val logo: String? = null,
        val bgColor: String? = null,
        val bgImage: String? = null
    )
}
