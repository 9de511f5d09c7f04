/*
 * Wraps a nullable list of StrengthAnalysisData entries, one per subject.
 */
package com.dornerio.tbapp.models.preparationAnalysis

import java.util.ArrayList

data class SubjectsStrengthData(
    val subjects:ArrayList<StrengthAnalysisData>?
)
