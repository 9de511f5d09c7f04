package com.dornerio.tbapp.models.velviRa

import androidx.annotation.Keep

/** A row with a drawable and one line of text. */
@Keep
data class ImageTextSingleRow(val imageId: Int = 0, val text: String? = null)
