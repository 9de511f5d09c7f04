/*
 * One flat card of the study lists: ids tie it to a subject, chapter, section and content, and the
 * rest is display text, state flags and tracking fields.
 */
package com.dornerio.tbapp.models.galveVan.components

import androidx.annotation.Keep

/**
 * examName, onScreen, screen, searchId, searchTerm and singleScreen are var, so context can be
 * stamped onto a card after it is built; every other field is fixed at construction.
 */
@Keep
data class SimpleCard(
    val id: String = "",
    val subId: String = "",
    val chapterId: String = "",
    val bucketName: String = "",
    val cardProgress: Boolean = false,
    val cardType: String = "",
    val category: String = "",
    val contentId: String = "",
    var examName: String = "",
    val formattedTitle: String = "",
    val groupName: String = "",
    val imageUrl: String = "",
    val isChapterCard: Boolean = false,
    val isLocked: Boolean = false,
    val isSuggested: Boolean = false,
    var onScreen: String = "",
    val parentDisplayTitle: String = "",
    val parentId: String = "",
    val purchasedOnly: Int? = null,
    var screen: String = "",
    var searchId: String = "",
    var searchTerm: String = "",
    var singleScreen: Int = 0,
    val sourceFrom: String = "",
    val status: String = "",
    val subSectionId: String = "",
    val subtitle: String = "",
    val subtitle2: String = "",
    val tag: String = "",
    val title: String = "",
    val type: String = ""
)
