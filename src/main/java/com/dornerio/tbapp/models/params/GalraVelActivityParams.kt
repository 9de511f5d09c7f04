package com.dornerio.tbapp.models.params

import androidx.annotation.Keep

/** What opens the purchased page of a goal. */
@Keep
class GalraVelActivityParams {
    var goalId: String = ""
    var goalTitle: String = ""
}
