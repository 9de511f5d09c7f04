/*
 * Parcelize generates the Parcelable code, so this bundle can be put into an Intent or Bundle and
 * passed between screens.
 */
package com.dornerio.tbapp.models.tb_super

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class DalteViaActivityBundle(
    val goalId: String = "",
    val courseId: String = "",
    val from: String = "",
    val id: String? = null,
    val dalteViaCode: String? = null,
    val entrySource: String? = null
) : Parcelable
