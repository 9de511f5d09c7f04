/*
 * Gson-mapped stock count for one SKU; both fields are mutable.
 */
package com.dornerio.tbapp.models.common

import com.google.gson.annotations.SerializedName

data class InventoryData(
    @SerializedName("sku")
    var sku : String,
    @SerializedName("quantity")
    var quantity : Int
)
