package com.dornerio.tbapp.models.courseVideo

import androidx.annotation.Keep

/** The description row under a video. */
@Keep
data class AddDescriptionItem(val description: String)
