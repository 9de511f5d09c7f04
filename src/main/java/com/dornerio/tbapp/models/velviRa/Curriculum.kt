package com.dornerio.tbapp.models.velviRa

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class Curriculum(
    val title: String? = null,
    val description: String? = null,
    val downloadFileName: String? = null,
    val url: String? = null,
    val subtitle: String? = null
) : Parcelable
