package com.dornerio.tbapp.models.tb_super

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/** Whether a study list is opened from a Super goal, and which goal; the list's cards read it when clicked. */
@Keep
@Parcelize
data class SuperDetailsBundle(
    var isSuper: Boolean = false,
    var goalId: String? = "",
    var goalTitle: String? = ""
) : Parcelable
