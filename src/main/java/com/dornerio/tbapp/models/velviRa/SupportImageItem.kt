/*
 * A row holding one image link, an empty string when none is given.
 */
package com.dornerio.tbapp.models.velviRa

import androidx.annotation.Keep

@Keep
data class SupportImageItem(
    val imageLink: String = ""
)
