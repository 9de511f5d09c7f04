package com.dornerio.tbapp.models.velviRa

import androidx.annotation.Keep

/** Posted on the event bus when a counselling ("talk to expert") button is tapped; msg says which. */
@Keep
data class CounsellingClickEvent(
    val msg: String = ""
)
