package com.dornerio.tbapp.models.testSeriesSections.models

import androidx.annotation.Keep

/** The pro pass pitch strip shown in a super section's list (SuperSectionAdapter), matched by id. */
@Keep
data class TalneVikSuperSectionPitchStripData(
    val id: String = ""
)
