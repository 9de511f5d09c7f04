/*
 * Id and name with a mutable selected flag, initially false.
 */
package com.dornerio.tbapp.models.testSeriesSections.models

import androidx.annotation.Keep

@Keep
data class Subsection(
    val id: String = "",
    var selected: Boolean = false,
    val name: String = ""
)
