package com.dornerio.tbapp.models.params

import com.dornerio.tbapp.models.bundles.activities.DoubtGoalBundle
import com.dornerio.tbapp.models.bundles.activities.DoubtsBundle
import com.dornerio.tbapp.models.doubts.DoubtsOnAnalysisResultInformation

/** What opens the doubts screen: its bundle, the analysis it came from, and the goal for goal pages. */
class DoubtsActivityParams(
    val doubtBundle: DoubtsBundle,
    val doubtAnalysisInformation: DoubtsOnAnalysisResultInformation,
    val doubtGoalBundle: DoubtGoalBundle? = null,
    val isSuper: Boolean = false
)
