package com.dornerio.tbapp.models.testSeriesSections.models

import androidx.annotation.Keep

/** A section row of a super section's list (SuperSectionAdapter), matched by id and title. */
@Keep
data class SectionDataItemForSuperSectionList(
    val id: String = "",
    val title: String = ""
)
