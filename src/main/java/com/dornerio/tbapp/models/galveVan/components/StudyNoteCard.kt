/*
 * A note card of the study lists, with completion, super and saved state and images of students.
 */
package com.dornerio.tbapp.models.galveVan.components

import androidx.annotation.Keep

/**
 * savedEntity is a nullable var, so it can change after construction and can also hold no value,
 * unlike the plain Boolean in VerticalCard.
 */
@Keep
data class StudyNoteCard(
    val action: String = "",
    val category: String = "",
    val id: String = "",
    val isCompleted: Boolean = false,
    val isSuper: Boolean = false,
    var savedEntity: Boolean? = null,
    val screen: String = "",
    var searchId: String = "",
    var searchTerm: String = "",
    val sectionId: String = "",
    val studentImages: List<String>? = null,
    val subTitle: String = "",
    val title: String = "",
    val type: String = ""
)
