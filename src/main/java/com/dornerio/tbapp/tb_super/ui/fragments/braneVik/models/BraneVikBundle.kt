/*
 * Holds a goal id, an optional goal title and a source label, and turns them into Bundle extras
 * under keys named like the properties.
 */
package com.dornerio.tbapp.tb_super.ui.fragments.braneVik.models

import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.bundleOf
import kotlinx.parcelize.Parcelize

@Parcelize
data class BraneVikBundle(
    val goalId: String,
    val goalTitle: String?,
    val from: String
) : Parcelable {
    companion object {

    }

    fun toBundle(): Bundle =
        bundleOf(
            "goalId" to goalId,
            "goalTitle" to goalTitle,
            "from" to from
        )
}
