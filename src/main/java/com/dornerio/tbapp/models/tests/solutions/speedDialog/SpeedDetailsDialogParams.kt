/*
 * Parcelable arguments for a speed-details dialog: the question number, flags for correct,
 * partial, wrong, skipped and overtime, the topper's, average and student's times, and integer
 * values for the icon, text and graph colour to show.
 */
package com.dornerio.tbapp.models.tests.solutions.speedDialog

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class SpeedDetailsDialogParams(
    val quesNo: Int = 0,
    val isCorrect: Boolean = false,
    val isPartiallyCorrect: Boolean = false,
    val isWrong: Boolean = false,
    val isSkipped: Boolean = false,
    val isOverTime: Boolean = false,
    val iconToShow: Int = 0,
    val textToShow: Int = 0,
    val topperTime: Double = 0.0,
    val avgTime: Double = 0.0,
    val yourTime: Double = 0.0,
    val graphColorToShow: Int = 0,
    val isTipsAvailable: Boolean = false
) : Parcelable
