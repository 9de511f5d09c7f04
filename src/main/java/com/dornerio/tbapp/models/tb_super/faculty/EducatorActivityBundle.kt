/*
 * Parcelable arguments for an educator screen. Every field except goalName is nullable, and
 * educatorIds is a single String.
 */
package com.dornerio.tbapp.models.tb_super.faculty

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class EducatorActivityBundle(
    val goalId: String? = null,
    val educatorId: String? = null,
    val from: String? = null,
    val goalName: String = "",
    val educatorIds: String? = null,
    val sourceSection: String? = null
) : Parcelable
