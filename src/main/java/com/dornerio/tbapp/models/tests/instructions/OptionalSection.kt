package com.dornerio.tbapp.models.tests.instructions

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A section of which the student chooses some sub-sections. */
@Keep
data class OptionalSection(
    @SerializedName("SSNo") val sectionSerialNumber: String? = null,
    val title: String? = null,
    val subsections: List<Subsection>? = null
) {
    /** Set once the student has picked one of the sub-sections. */
    var isSelected: Boolean = false

    /** The serial number and title of the picked sub-section. */
    var selectedSubsectionSSSNo: Int = -1
    var selectedOptionalSectionTitle: String = ""

    /** Set when the student tried to go on, so that a section still to choose can be flagged. */
    var isAgreeAndContinueClicked: Boolean = false
}
