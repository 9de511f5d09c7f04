package com.dornerio.tbapp.models.referral.referAndEarnPopup

import androidx.annotation.Keep

/** A course a referral coupon applies to; a select course opens its selling page, others the passes. */
@Keep
data class ReferredCourse(val courseId: String, val isSelectCourse: Boolean)
