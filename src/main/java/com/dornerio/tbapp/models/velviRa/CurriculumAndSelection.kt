package com.dornerio.tbapp.models.velviRa

import androidx.annotation.Keep

@Keep
data class CurriculumAndSelection(
    val curriculum: Curriculum? = null,
    val selectionProof: SelectionProof? = null
)
