/*
 * Nullable title and description pair; @Keep guards it against shrinking and renaming.
 */
package com.dornerio.tbapp.models.tests.proficiencyTests.api

import androidx.annotation.Keep

@Keep
data class QueryContactData(
    val title: String?,
    val description: String?
)
