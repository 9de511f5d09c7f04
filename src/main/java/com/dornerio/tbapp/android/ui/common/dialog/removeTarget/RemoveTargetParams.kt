/*
 * Carries the target id and analytics fields, parcelled into the removal dialog's arguments.
 */
package com.dornerio.tbapp.android.ui.common.dialog.removeTarget

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RemoveTargetParams(
    var targetId: String,
    var exam: String,
    var categoryName: String,
    var module: String,
    var screen: String,
) : Parcelable
