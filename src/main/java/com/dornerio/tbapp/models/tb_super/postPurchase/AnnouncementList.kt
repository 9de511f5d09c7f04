/*
 * The announcements of one list, in order; the list is empty when built without arguments.
 */
package com.dornerio.tbapp.models.tb_super.postPurchase

import androidx.annotation.Keep

@Keep
data class AnnouncementList(
    val list: List<AnnouncementItem> = emptyList()
)
