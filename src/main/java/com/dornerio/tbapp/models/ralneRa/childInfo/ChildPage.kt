package com.dornerio.tbapp.models.ralneRa.childInfo

import androidx.annotation.Keep
import yl.c_2

/** A sub-page of an exam's information pages: its name, slug and url, when it changed, its page details and, when loaded on its own, its heading, parent page and body. */
@Keep
data class ChildPage(
    @field:c_2("name") val name: String = "",
    @field:c_2("slug") val slug: String = "",
    @field:c_2("url") val url: String = "",
    @field:c_2("updatedOn") val updatedOn: String? = null,
    @field:c_2("meta") val meta: Meta? = null,
    @field:c_2("heading") val heading: String = "",
    @field:c_2("subHeading") val subHeading: String? = null,
    @field:c_2("parentPageUrl") val parentPageUrl: String = "",
    @field:c_2("description") val description: Description = Description()
) {
    /** The page's body, as HTML. */
    @Keep
    data class Description(@field:c_2("value") val value: String? = null)

    @Keep
    data class Meta(
        @field:c_2("title") val title: String? = null,
        @field:c_2("description") val description: String? = null
    )
}
