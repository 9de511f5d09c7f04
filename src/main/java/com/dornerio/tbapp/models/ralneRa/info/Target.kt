package com.dornerio.tbapp.models.ralneRa.info

import androidx.annotation.Keep
import yl.c_2

/** The exam an information page is about: its slug, title and the sub-pages of its overview sections. */
@Keep
data class Target(
    @field:c_2("slug") val slug: String = "",
    @field:c_2("properties") val properties: Properties = Properties(),
    @field:c_2("pageProperties") val pageProperties: PageProperties? = null
) {
    @Keep
    data class Properties(@field:c_2("title") val title: String = "")

    /** Which sub-page (slug) explains each overview section ("registrationDates", "salary", ...). */
    @Keep
    data class PageProperties(@field:c_2("infoChildPageMapping") val infoChildPageMapping: Map<String, String>? = null)
}
