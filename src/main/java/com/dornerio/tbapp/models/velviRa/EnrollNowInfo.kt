package com.dornerio.tbapp.models.velviRa

import androidx.annotation.Keep

/**
 * All fields nullable with null defaults, so an absent field yields null rather than failing.
 */
@Keep
data class EnrollNowInfo(
    val formName: String? = null,
    var title: String? = null,
    val subtitle: String? = null,
    val imageDark: String? = null,
    val imageLight: String? = null,
    var buttonCta: String? = null,
    val questions: List<Question>? = null
)
