/*
 * Nullable exercise fields: a title, description lines, and a button title and URL.
 */
package com.dornerio.tbapp.models.tests.proficiencyTests.api

import androidx.annotation.Keep

@Keep
data class ExerciseData(
    val title: String?,
    val buttonTitle: String?,
    val buttonUrl: String?,
    val description: List<String>?
)
