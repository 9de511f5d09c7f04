package com.dornerio.tbapp.models.common

import yl.c_2

/**
 * Fields are var, so sku and quantity can be changed after parsing.
 */
data class InventoryData(
    @c_2("sku")
    var sku : String,
    @c_2("quantity")
    var quantity : Int
)
