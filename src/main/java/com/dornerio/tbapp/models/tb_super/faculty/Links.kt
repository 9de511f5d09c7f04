package com.dornerio.tbapp.models.tb_super.faculty

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/** An educator's social media links; a missing one is not shown. */
@Keep
@Parcelize
data class Links(
    val telegram: String? = null,
    val twitter: String? = null,
    val youtube: String? = null
) : Parcelable
