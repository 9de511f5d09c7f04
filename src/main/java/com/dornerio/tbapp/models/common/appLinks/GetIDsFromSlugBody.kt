package com.dornerio.tbapp.models.common.appLinks

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Asks the server for the ids behind a link's slug, for one kind of page. */
@Keep
data class GetIDsFromSlugBody(
    @field:SerializedName("slug") val slug: String,
    @field:SerializedName("type") val type: String
)
