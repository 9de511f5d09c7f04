package com.dornerio.tbapp.models.velviRa

import androidx.annotation.Keep

/** A row with a drawable, a header and a description. */
@Keep
data class ImageTextDoubleRow(val imageId: Int = 0, val header: String? = null, val description: String? = null)
