package com.dornerio.tbapp.models.params

import androidx.annotation.Keep
import com.dornerio.tbapp.models.bundles.activities.DoubtBundle

/** What opens one doubt with its answers. */
@Keep
class DoubtActivityParams(val doubtBundle: DoubtBundle)
