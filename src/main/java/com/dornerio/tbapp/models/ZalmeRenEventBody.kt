package com.dornerio.tbapp.models

import androidx.annotation.Keep

/** Body of a goal suggestion view or click event; a view fills goalName, a click clickedGoalName. */
@Keep
data class ZalmeRenEventBody(
    val goalName: String? = null,
    val clickedGoalName: String? = null,
    val isPaid: Boolean = false,
    val screenName: String? = null,
    val viewedGoals: String? = null,
    val key: String? = null,
    val userId: String? = null
)
