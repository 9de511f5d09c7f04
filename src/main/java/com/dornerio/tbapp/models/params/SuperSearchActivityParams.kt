package com.dornerio.tbapp.models.params

import androidx.annotation.Keep

/** What opens the search of one goal: the goal and the tab of the goal page it was opened from. */
@Keep
class SuperSearchActivityParams {
    var goalId: String? = null
    var goalTitle: String? = null
    var tabNo: Int = 0
}
