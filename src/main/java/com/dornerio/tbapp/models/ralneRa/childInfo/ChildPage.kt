package com.dornerio.tbapp.models.ralneRa.childInfo

import androidx.annotation.Keep
import yl.c_2

/** A sub-page of an exam's information pages: its name, when it changed and its page details. */
@Keep
data class ChildPage(
    @field:c_2("name") val name: String = "",
    @field:c_2("updatedOn") val updatedOn: String? = null,
    @field:c_2("meta") val meta: Meta? = null
) {
    @Keep
    data class Meta(
        @field:c_2("title") val title: String? = null,
        @field:c_2("description") val description: String? = null
    )
}
