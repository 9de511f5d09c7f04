/*
 * Wraps a nullable ArrayList of StrengthAnalysisData entries held in the chapters field.
 */
package com.dornerio.tbapp.models.preparationAnalysis

import java.util.ArrayList

data class ChaptersStrengthData(
    val chapters: ArrayList<StrengthAnalysisData>?
)
