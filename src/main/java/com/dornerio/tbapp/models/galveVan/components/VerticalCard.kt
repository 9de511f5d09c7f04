/*
 * A vertical list card with progress, icon, class and group labels and search context.
 */
package com.dornerio.tbapp.models.galveVan.components

import androidx.annotation.Keep

/**
 * Only savedEntity is var, so a saved toggle can change a card in place; any other change needs
 * copy().
 */
@Keep
data class VerticalCard(
    val action: String = "",
    val category: String = "",
    val className: String = "",
    val examName: String = "",
    val groupTitle: String = "",
    val icon: String = "",
    val id: String = "",
    val progress: Int = 0,
    var savedEntity: Boolean = false,
    val screen: String = "",
    val searchId: String = "",
    val searchTerm: String = "",
    val sectionId: String = "",
    val subTitle: String = "",
    val title: String = "",
    val type: String = ""
)
