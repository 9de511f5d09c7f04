package com.dornerio.tbapp.models.velviRa

import androidx.annotation.Keep

/** A row of the course selling page holding the course's short description. */
@Keep
data class ShortDescriptionItem(
    val description: String? = null
)
