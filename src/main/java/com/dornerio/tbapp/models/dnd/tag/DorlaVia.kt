package com.dornerio.tbapp.models.dnd.tag

import androidx.annotation.Keep
import yl.c_2

/**
 * A tag a doubt can be filed under (subject, chapter, ...), as offered on the tag picker. tagType
 * says which list it came from ("RELATED", "OTHER", "SUGGESTION", "SEARCH"); ancestorTag is the
 * tag picked above it, and parentTag the server's parent of this tag.
 */
@Keep
data class DorlaVia(
    @field:c_2("_id") var id: String? = null,
    @field:c_2("name") var name: String? = null,
    @field:c_2("type") var type: String? = null,
    @field:c_2("tagType") var tagType: String? = null,
    @field:c_2("count") var count: Int = 0,
    @field:c_2("ancestorTag") var ancestorTag: DorlaVia? = null,
    @field:c_2("parentTag") var parentTag: ParentTag? = null
) {
    @Keep
    data class ParentTag(
        @field:c_2("id") val id: String? = null,
        @field:c_2("title") val title: String? = null,
        @field:c_2("type") val type: String? = null
    )
}
