package com.dornerio.tbapp.models.ralneRa.info

import androidx.annotation.Keep
import yl.c_2

/** The exam an information page is about: its slug and title. */
@Keep
data class Target(
    @field:c_2("slug") val slug: String = "",
    @field:c_2("properties") val properties: Properties = Properties()
) {
    @Keep
    data class Properties(@field:c_2("title") val title: String = "")
}
