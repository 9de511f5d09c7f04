package com.dornerio.tbapp.models.dnd.tag

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A tag a doubt can be filed under (subject, chapter, ...), as offered on the tag picker. tagType
 * says which list it came from ("RELATED", "OTHER", "SUGGESTION", "SEARCH"); ancestorTag is the
 * tag picked above it, and parentTag the server's parent of this tag.
 */
@Keep
data class DorlaVia(
    @field:SerializedName("_id") var id: String? = null,
    @field:SerializedName("name") var name: String? = null,
    @field:SerializedName("type") var type: String? = null,
    @field:SerializedName("tagType") var tagType: String? = null,
    @field:SerializedName("count") var count: Int = 0,
    @field:SerializedName("ancestorTag") var ancestorTag: DorlaVia? = null,
    @field:SerializedName("parentTag") var parentTag: ParentTag? = null
) {
    @Keep
    data class ParentTag(
        @field:SerializedName("id") val id: String? = null,
        @field:SerializedName("title") val title: String? = null,
        @field:SerializedName("type") val type: String? = null
    )
}
