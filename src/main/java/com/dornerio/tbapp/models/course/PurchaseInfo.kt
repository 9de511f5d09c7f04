/*
 * Parcelable purchase entry: a type, empty by default, with optional id and goal title.
 */
package com.dornerio.tbapp.models.course

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class PurchaseInfo(
    val type: String = "",
    val id: String? = null,
    val goalTitle: String? = null
) : Parcelable
