package com.dornerio.tbapp.models.ralneRa.info

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The exam an information page is about: its slug, title and the sub-pages of its overview sections. */
@Keep
data class Target(
    @field:SerializedName("slug") val slug: String = "",
    @field:SerializedName("properties") val properties: Properties = Properties(),
    @field:SerializedName("pageProperties") val pageProperties: PageProperties? = null
) {
    @Keep
    data class Properties(@field:SerializedName("title") val title: String = "")

    /** Which sub-page (slug) explains each overview section ("registrationDates", "salary", ...). */
    @Keep
    data class PageProperties(@field:SerializedName("infoChildPageMapping") val infoChildPageMapping: Map<String, String>? = null)
}
