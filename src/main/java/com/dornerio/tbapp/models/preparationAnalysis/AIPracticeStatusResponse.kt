/*
 * Wraps a nullable ArrayList of AIPracticeStatus records, so readers must check for null before
 * iterating.
 */
package com.dornerio.tbapp.models.preparationAnalysis

import java.util.ArrayList

data class AIPracticeStatusResponse(
    val result: ArrayList<AIPracticeStatus>?
)
