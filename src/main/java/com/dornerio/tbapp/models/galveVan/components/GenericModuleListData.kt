/*
 * Wraps a list of SimpleCardWithIcon items, empty by default.
 */
package com.dornerio.tbapp.models.galveVan.components

import androidx.annotation.Keep

@Keep
data class GenericModuleListData(
    val genericModuleList: List<SimpleCardWithIcon> = ArrayList()
)
