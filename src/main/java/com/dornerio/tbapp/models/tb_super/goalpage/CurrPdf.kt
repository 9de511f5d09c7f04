/*
 * One curriculum PDF in one language, Parcelable so it can be passed between screens.
 * languageSelected, its only var, can be flipped in place, and this changes the data class's
 * equals and hashCode.
 */
package com.dornerio.tbapp.models.tb_super.goalpage

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class CurrPdf(
    val id: String? = null,
    val name: String? = null,
    val language: String? = null,
    val url: String? = null,
    val title: String? = null,
    var languageSelected: Boolean = false
) : Parcelable
