package com.dornerio.tbapp.models.ralneRa.childInfo

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A sub-page of an exam's information pages: its name, slug and url, when it changed, its page details and, when loaded on its own, its heading, parent page and body. */
@Keep
data class ChildPage(
    @field:SerializedName("name") val name: String = "",
    @field:SerializedName("slug") val slug: String = "",
    @field:SerializedName("url") val url: String = "",
    @field:SerializedName("updatedOn") val updatedOn: String? = null,
    @field:SerializedName("meta") val meta: Meta? = null,
    @field:SerializedName("heading") val heading: String = "",
    @field:SerializedName("subHeading") val subHeading: String? = null,
    @field:SerializedName("parentPageUrl") val parentPageUrl: String = "",
    @field:SerializedName("description") val description: Description = Description()
) {
    /** The page's body, as HTML. */
    @Keep
    data class Description(@field:SerializedName("value") val value: String? = null)

    @Keep
    data class Meta(
        @field:SerializedName("title") val title: String? = null,
        @field:SerializedName("description") val description: String? = null
    )
}
