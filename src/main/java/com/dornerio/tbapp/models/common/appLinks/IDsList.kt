/*
 * One JSON entry that ties a slug to a page type and an id, with the id read from the key "_id".
 */
package com.dornerio.tbapp.models.common.appLinks

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class IDsList(
    @SerializedName("slug")
    var slug: String,
    @SerializedName("pageType")
    var pageType: String,
    @SerializedName("_id")
    var id: String
)
