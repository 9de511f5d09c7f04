package com.dornerio.tbapp.models.common

import yl.c_2

/**
 * Holds three non-null dimensions, each read from the JSON key of the same name.
 */
data class BookDimensionsData(
    @c_2("length")
    val length : Double,
    @c_2("breadth")
    val breadth : Double,
    @c_2("height")
    val height : Double
)
