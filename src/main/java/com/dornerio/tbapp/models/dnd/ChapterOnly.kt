package com.dornerio.tbapp.models.dnd

import androidx.annotation.Keep

/** A chapter row of the doubt filter search, with the subject it belongs to. */
@Keep
data class ChapterOnly(
    val subjectItem: DoubtSubjectItem,
    val chapterItem: DoubtChapterItem
) {
    fun clone(): ChapterOnly = copy()
}
