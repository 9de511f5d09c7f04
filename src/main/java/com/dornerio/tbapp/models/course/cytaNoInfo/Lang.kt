/*
 * Wraps a single string value, empty by default.
 */
package com.dornerio.tbapp.models.course.cytaNoInfo

import androidx.annotation.Keep

@Keep
data class Lang(
    val value: String = ""
)
