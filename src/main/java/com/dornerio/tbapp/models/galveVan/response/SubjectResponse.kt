/*
 * Wraps one subject, null when the subject key is absent.
 */
package com.dornerio.tbapp.models.galveVan.response

import androidx.annotation.Keep

@Keep
data class SubjectResponse(
    val subject: Subject? = null
)
