/*
 * Parcelable curriculum section holding two optional CurrPdf lists and an integer type that
 * defaults to 0.
 */
package com.dornerio.tbapp.models.tb_super.ObreDexLanding

import android.os.Parcelable
import androidx.annotation.Keep
import com.dornerio.tbapp.models.tb_super.goalpage.CurrPdf
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class SuperCurriculumItem(
    val currPdf: List<CurrPdf>? = null,
    val type: Int = 0,
    val items: List<CurrPdf>? = null
) : Parcelable
