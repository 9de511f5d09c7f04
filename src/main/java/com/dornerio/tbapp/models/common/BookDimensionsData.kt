/*
 * Holds a book's three measurements as doubles, read by Gson from matching JSON keys.
 */
package com.dornerio.tbapp.models.common

import com.google.gson.annotations.SerializedName

data class BookDimensionsData(
    @SerializedName("length")
    val length : Double,
    @SerializedName("breadth")
    val breadth : Double,
    @SerializedName("height")
    val height : Double
)
