/*
 * Parcelable holder of an optional exam id, so it fits in Android bundles.
 */
package com.dornerio.tbapp.models.exam.examVideos.models

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class ExamVideoParams(
    val examId: String? = null
) : Parcelable
