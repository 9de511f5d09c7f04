/*
 * Holds the optional title, images, button text and questions for an enrol-now form. @set:JvmName
 * renames buttonCta's generated setter, letting the explicit setButtonCta exist without a JVM
 * signature clash.
 */
package com.dornerio.tbapp.models.velviRa

import androidx.annotation.Keep

@Keep
data class EnrollNowInfo(
    val formName: String? = null,
    var title: String? = null,
    val subtitle: String? = null,
    val imageDark: String? = null,
    val imageLight: String? = null,
    @set:JvmName("buttonCtaValue") var buttonCta: String? = null,
    val questions: List<Question>? = null
) {
    /** The setter form the enrol-now sheet calls. */
    fun setButtonCta(value: String?) { buttonCta = value }
}
