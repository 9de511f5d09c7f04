/*
 * Wraps a nullable list of smart book items, null by default.
 */
package com.dornerio.tbapp.models.norreRen

data class SmartBookListDataResponse(
    val products: ArrayList<SmartBookListItemData>? = null
)
