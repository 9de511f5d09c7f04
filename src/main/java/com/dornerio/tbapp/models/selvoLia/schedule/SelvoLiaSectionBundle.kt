package com.dornerio.tbapp.models.selvoLia.schedule

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class SelvoLiaSectionBundle(
    val sectionId: String = "",
    val sectionName: String = "",
    var isPremiumCourse: Boolean = false,
    val sectionOrder: Int = 0,
    var productId: String = "",
    var productName: String = "",
    val percentComplete: Int = 0,
    val completeBy: String? = null,
    var isSelfPacedCourse: Boolean = false,
    val goalId: String? = null,
    val goalTitle: String? = null
) : Parcelable {
    val percentage: Int get() = percentComplete
}
