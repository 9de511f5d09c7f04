package com.dornerio.tbapp.models.course

import androidx.annotation.Keep

@Keep
data class CategoryData(
    val categoryId: String = "",
    val categoryName: String = "",
    val count: Int = 0,
    val titleRes: Int? = null,
    val source: Int = SOURCE_NETWORK
) {
    companion object {
        const val SOURCE_NETWORK = 0
        const val SOURCE_APP_STRINGS = 1
    }
}
