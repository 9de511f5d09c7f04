/*
 * A heading row: title and style as integers, both zero by default.
 */
package com.dornerio.tbapp.models.masterclassmodule

import androidx.annotation.Keep

@Keep
data class HeadingModel(
    val headingTitle: Int = 0,
    val style: Int = 0
)
