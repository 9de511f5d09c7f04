/*
 * Holds a subject id and skip/limit paging (0, 100); singleScreen stays null unless set.
 */
package com.dornerio.tbapp.models.galveVan.request

import androidx.annotation.Keep

import blog.BlogTitleCache

@Keep
data class ChapterRequest(
    var subjectId: String = "",
    var isStudentFilter: Boolean = BlogTitleCache.APPLY_STUDENTS_FILTER_IN_API,
    var skip: Int = 0,
    var limit: Int = 100,
    var singleScreen: Int? = null
)
