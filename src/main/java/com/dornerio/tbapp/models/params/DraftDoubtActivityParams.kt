package com.dornerio.tbapp.models.params

import androidx.annotation.Keep
import com.dornerio.tbapp.models.bundles.activities.DoubtBundle

/** What opens one of the student's draft doubts. */
@Keep
class DraftDoubtActivityParams(val doubtBundle: DoubtBundle)
