/*
 * Parcelable exam that a goal covers: a title and an optional logo.
 */
package com.dornerio.tbapp.models.tb_super.ObreDexLanding

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class TargetCovered(
    val title: String = "",
    val logo: String? = null
) : Parcelable
