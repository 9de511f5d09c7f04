package com.dornerio.tbapp.models.course

import androidx.annotation.Keep

@Keep
data class CategoryData(
    val categoryId: String = "",
    val categoryName: String = "",
    val count: Int = 0,
    val titleRes: Int? = null,
    val source: Int = SOURCE_NETWORK,
    /** The category's place in the category list. */
    val position: Int = 0
) {
    /** The tab title: the app's own string for categories the app adds, else the server's name. */
    fun getCategoryName(context: android.content.Context): String =
        if (source == SOURCE_APP_STRINGS && titleRes != null) context.getString(titleRes) else categoryName

    companion object {
        const val SOURCE_NETWORK = 0
        const val SOURCE_APP_STRINGS = 1
    }
}
