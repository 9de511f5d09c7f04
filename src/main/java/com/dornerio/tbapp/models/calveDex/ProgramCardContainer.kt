/*
 * Mutable holder that groups category items, an optional book-now entry and a program list that
 * accepts items of any type.
 */
package com.dornerio.tbapp.models.calveDex

import com.dornerio.tbapp.models.tb_super.postPurchase.CategoryItem
import com.dornerio.tbapp.models.viewType.SkillBookNow

data class ProgramCardContainer(
    var categories: List<CategoryItem?>? = emptyList(),
    var bookNow: SkillBookNow? = null,
    var programs: MutableList<Any?>? = ArrayList()
)
