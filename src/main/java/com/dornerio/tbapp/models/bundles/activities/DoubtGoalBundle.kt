package com.dornerio.tbapp.models.bundles.activities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The goal whose doubts a doubts screen shows. */
@Parcelize
data class DoubtGoalBundle(
    val goalId: String?,
    val goalTitle: String?
) : Parcelable
