/*
 * A list of subjects, null when the subjects key is absent.
 */
package com.dornerio.tbapp.models.galveVan.response

import androidx.annotation.Keep

@Keep
data class SubjectsResponse(
    val subjects: List<Subject>? = null
)
