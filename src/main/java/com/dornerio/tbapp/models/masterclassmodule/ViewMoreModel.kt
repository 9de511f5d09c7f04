/*
 * A view-more row: its title, a link and the optional goal it points to.
 */
package com.dornerio.tbapp.models.masterclassmodule

import androidx.annotation.Keep

@Keep
data class ViewMoreModel(
    val title: Int = 0,
    val link: String = "",
    val goalId: String? = null,
    val goalName: String? = null
)
