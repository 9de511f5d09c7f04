package com.dornerio.tbapp.models.viewType

import com.dornerio.tbapp.models.passes.TBPass

/** A pass card of the pass selection list, and whether the student already has a test pass. */
data class PassForSelectionInfoCard(
    val tbPass: TBPass,
    val hasTestPass: Boolean
)
