/*
 * Parcelable goal description for the landing page: name, description, coaching title,
 * vertical-pitch flag and optional curriculum PDFs, defaulting to empty or false.
 */
package com.dornerio.tbapp.models.tb_super.ObreDexLanding

import android.os.Parcelable
import androidx.annotation.Keep
import com.dornerio.tbapp.models.tb_super.goalpage.CurrPdf
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class AboutTheGoalItem(
    val goalName: String = "",
    val goalDescription: String = "",
    val aboutTheCoachingTitle: String = "",
    val isVerticalPitch: Boolean = false,
    val currPdf: List<CurrPdf>? = null
) : Parcelable
