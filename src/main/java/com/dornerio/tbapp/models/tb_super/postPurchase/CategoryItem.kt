/*
 * One category chip; isSelected starts equal to selected and can then change on its own.
 */
package com.dornerio.tbapp.models.tb_super.postPurchase

import androidx.annotation.Keep

@Keep
data class CategoryItem(
    val id: String = "",
    val title: String = "",
    val selected: Boolean = false,
    var isSelected: Boolean = selected
)
