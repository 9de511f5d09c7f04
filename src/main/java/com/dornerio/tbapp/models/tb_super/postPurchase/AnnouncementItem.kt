/*
 * One goal announcement with its position, message, date text and an optional attached document;
 * Parcelable, so it can travel in a Bundle.
 */
package com.dornerio.tbapp.models.tb_super.postPurchase

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class AnnouncementItem(
    val id: String = "",
    val index: Int = 0,
    val msg: String = "",
    val date: String = "",
    val docId: String? = null,
    val docTitle: String? = null
) : Parcelable
