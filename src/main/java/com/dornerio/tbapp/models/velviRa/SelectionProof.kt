/*
 * A Parcelable selection proof. CurriculumAndSelection exposes its document as selection.
 */
package com.dornerio.tbapp.models.velviRa

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class SelectionProof(
    val count: String? = null,
    val images: List<String>? = null,
    val selectionCurriculum: Curriculum? = null
) : Parcelable
