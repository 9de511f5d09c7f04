package com.dornerio.tbapp.models.velviRa

import androidx.annotation.Keep

@Keep
data class CurriculumAndSelection(
    val curriculum: Curriculum? = null,
    val selectionProof: SelectionProof? = null
) {
    /** The selection proof's document (title and url), as the download card shows it. */
    val selection: Curriculum? get() = selectionProof?.selectionCurriculum
}
