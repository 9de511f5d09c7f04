/*
 * Holds a nullable list of AITargetsData entries plus a non-null integer totalEnrolled count.
 */
package com.dornerio.tbapp.models.preparationAnalysis

import java.util.ArrayList

data class AITargetsList(
    val targets: ArrayList<AITargetsData>?,
    val totalEnrolled: Int
)
