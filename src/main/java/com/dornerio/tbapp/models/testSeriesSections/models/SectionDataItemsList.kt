package com.dornerio.tbapp.models.testSeriesSections.models

import androidx.annotation.Keep

/** The sections of one super section (SuperSectionFragment shows them when the id is its own). */
@Keep
data class SectionDataItemsList(
    val superSectionId: String = "",
    val sectionsList: List<SectionDataItemForSuperSectionList> = emptyList()
)
