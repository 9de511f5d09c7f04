package com.dornerio.tbapp.models.params

import androidx.annotation.Keep
import com.dornerio.tbapp.models.bundles.activities.DoubtBundle

/** What opens the answer editor of a doubt. */
@Keep
class AddAnswerActivityParams(val doubtBundle: DoubtBundle)
