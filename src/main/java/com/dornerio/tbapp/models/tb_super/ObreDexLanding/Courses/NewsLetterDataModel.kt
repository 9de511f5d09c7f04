/*
 * Holds goal, text and popup strings with an enrollment flag, all defaulted.
 */
package com.dornerio.tbapp.models.tb_super.ObreDexLanding.Courses

import androidx.annotation.Keep

@Keep
data class NewsLetterDataModel(
    val goalId: String? = "",
    val title: String? = "",
    val description: String? = "",
    val popupTitle: String? = "",
    val popupDescription: String? = "",
    val isEnrolled: Boolean = false,
    val goalName: String? = "",
)
