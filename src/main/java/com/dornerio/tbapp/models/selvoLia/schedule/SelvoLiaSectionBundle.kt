/*
 * Carries the details of one section and its product as a Parcelable. @Parcelize writes each
 * constructor property, including the read-only goalId and goalTitle.
 */
package com.dornerio.tbapp.models.selvoLia.schedule

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class SelvoLiaSectionBundle(
    var sectionId: String = "",
    var sectionName: String = "",
    var isPremiumCourse: Boolean = false,
    var sectionOrder: Int = 0,
    var productId: String = "",
    var productName: String = "",
    var percentComplete: Int = 0,
    var completeBy: String? = null,
    var isSelfPacedCourse: Boolean = false,
    val goalId: String? = null,
    val goalTitle: String? = null
) : Parcelable {
    val percentage: Int get() = percentComplete
}
