package com.dornerio.tbapp.models.search

/** A "view more" row of a list: what it opens, and for subject lists how many more subjects it hides. */
data class ViewMoreItemViewType(
    val count: Int,
    val id: String,
    val type: String,
    val isForExpandedSubjectLists: Boolean = false,
    val remainingTags: Int = 0
)
