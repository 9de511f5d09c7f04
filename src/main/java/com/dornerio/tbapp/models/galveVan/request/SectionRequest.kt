/*
 * Holds subject and chapter ids with skip/limit paging, defaulting to offset 0 and 100 items.
 */
package com.dornerio.tbapp.models.galveVan.request

import androidx.annotation.Keep

import blog.BlogTitleCache

@Keep
data class SectionRequest(
    var subjectId: String = "",
    var chapterId: String = "",
    var isStudentFilter: Boolean = BlogTitleCache.APPLY_STUDENTS_FILTER_IN_API,
    var skip: Int = 0,
    var limit: Int = 100
)
