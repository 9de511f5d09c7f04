/*
 * Wraps quick-nav UI components in a list that defaults to empty.
 */
package com.dornerio.tbapp.models.tb_super.postPurchase

data class QuickNavHorizontalModel(
    val list: List<QuickNavUIComponent> = emptyList()
)
