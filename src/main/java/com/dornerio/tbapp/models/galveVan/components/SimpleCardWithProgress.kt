/*
 * A study card close to SimpleCard that also carries progress as a number, a display text and a
 * raw data string.
 */
package com.dornerio.tbapp.models.galveVan.components

import androidx.annotation.Keep

/**
 * examName, onScreen, screen and singleScreen are var so they can be set after the card is built;
 * searchId and searchTerm, unlike in SimpleCard, are fixed.
 */
@Keep
data class SimpleCardWithProgress(
    val id: String = "",
    val subjectId: String = "",
    val chapterId: String = "",
    val cardProgress: Boolean = false,
    val category: String = "",
    val contentId: String = "",
    var examName: String = "",
    val groupTitle: String = "",
    val imageUrl: String = "",
    val isChapterCard: Boolean = false,
    val isLocked: Boolean = false,
    var onScreen: String = "",
    val progress: Int = 0,
    val progressData: String = "",
    val progressText: String = "",
    var screen: String = "",
    val searchId: String = "",
    val searchTerm: String = "",
    var singleScreen: Int = 0,
    val status: String = "",
    val subSectionId: String = "",
    val subtitle: String = "",
    val subtitle2: String = "",
    val tag: String = "",
    val title: String = "",
    val type: String = ""
) {
    /**
     * Reads subtitle, so code using either spelling sees the same text.
     */
    val subTitle: String get() = subtitle
}
