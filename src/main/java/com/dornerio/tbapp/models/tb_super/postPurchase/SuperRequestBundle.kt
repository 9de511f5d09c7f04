/*
 * Parcelable arguments naming a goal and a feed; groupId, subjectId and toastSortBy are vars that
 * can change after creation.
 */
package com.dornerio.tbapp.models.tb_super.postPurchase

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class SuperRequestBundle(
    val goalId: String = "",
    val goalTitle: String = "",
    val feedId: String = "",
    val getMyClassesList: Boolean = false,
    var groupId: String = "",
    var subjectId: String = "",
    var toastSortBy: String = ""
) : Parcelable
