package com.dornerio.tbapp.models.galveVan.response

import androidx.annotation.Keep
import yl.c_2

@Keep
data class Group(
    @field:c_2("_id") val id: String = "",
    var isLastElement: Boolean = false,
    val properties: Properties = Properties(),
    var isSelected: Boolean = false
) {

    @Keep
    data class Properties(
        val title: String? = null,
        val subtitle: String? = null,
        val logo: String? = null,
        val questionCount: Int = 0,
        val groupPitch: List<String>? = null
    )
}
