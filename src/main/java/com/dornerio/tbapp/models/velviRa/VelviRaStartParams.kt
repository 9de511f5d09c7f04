/*
 * Parcelable launch arguments for a course selling screen: course id, coupon, origin screen and
 * deeplink flags. moduleId and moduleType are empty by default.
 */
package com.dornerio.tbapp.models.velviRa

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class VelviRaStartParams(
    val courseId: String = "",
    val isDeeplink: Boolean = false,
    val couponCode: String? = null,
    val isSkilledCourse: Boolean = false,
    val fromScreen: String = "",
    val isDemoDeepLink: Boolean = false,
    val isLessonDeeplink: Boolean = false,
    val isLiveClassDeeplink: Boolean = false,
    val moduleId: String = "",
    val moduleType: String = ""
) : Parcelable
