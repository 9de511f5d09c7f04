/*
 * A goal's purchase button row; progress is text, and showEntirePrice defaults to false.
 */
package com.dornerio.tbapp.models.tb_super.ObreDexLanding

import androidx.annotation.Keep

@Keep
data class SyriLinPurchaseButtonItem(
    val goalTitle: String = "",
    val progress: String = "",
    val goalId: String = "",
    val showEntirePrice: Boolean = false
)
