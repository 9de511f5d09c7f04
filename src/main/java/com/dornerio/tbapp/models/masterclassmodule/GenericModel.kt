/*
 * A list of items of one kind, labelled by a type string.
 */
package com.dornerio.tbapp.models.masterclassmodule

import androidx.annotation.Keep

@Keep
data class GenericModel<T>(
    val type: String = "",
    val mutableList: MutableList<T>? = null
)
