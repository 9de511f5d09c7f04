package com.dornerio.tbapp.models.tb_super.faculty

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/** One pitch number of an educator, e.g. count "12" with heading "Years"; the primary one leads. */
@Keep
@Parcelize
data class GoalFacultyMarketingPitch(
    val type: String? = null,
    val count: String? = null,
    val heading: String? = null,
    val isPrimary: Boolean? = null
) : Parcelable
