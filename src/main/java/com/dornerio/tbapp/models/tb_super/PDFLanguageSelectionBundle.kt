/*
 * Parcelable list of CurrPdf entries passed between screens to choose a PDF's language; the list
 * is empty by default.
 */
package com.dornerio.tbapp.models.tb_super

import android.os.Parcelable
import androidx.annotation.Keep
import com.dornerio.tbapp.models.tb_super.goalpage.CurrPdf
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class PDFLanguageSelectionBundle(
    val listOfLanguages: List<CurrPdf> = emptyList()
) : Parcelable
