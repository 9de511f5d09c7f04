package com.dornerio.tbapp.models.tb_super.postPurchase

import androidx.annotation.Keep

/** A horizontally scrolling row of category chips (e.g. the subjects of a goal page tab). */
@Keep
data class CategoryItemHorizontal(
    val categories: MutableList<CategoryItem?> = mutableListOf()
)
