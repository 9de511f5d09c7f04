/*
 * Id and title, plus a logo that may be null.
 */
package com.dornerio.tbapp.models.testSeriesSections.models

import androidx.annotation.Keep

@Keep
data class Target(
    val id: String = "",
    val title: String = "",
    val logo: String? = null
)
