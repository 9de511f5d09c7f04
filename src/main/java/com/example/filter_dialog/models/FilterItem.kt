package com.example.filter_dialog.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * One option of a filter category (an exam, a subject, ...): its id, name, how many entries it
 * matches and the ids of its parent options in the next category. The dialog keeps its selection,
 * the number of selected options under it, its category and the text it was found by.
 */
@Keep
data class FilterItem(
    @SerializedName("_id") val _id: String = "",
    @SerializedName("name") val name: String = "",
    @SerializedName("count") val count: Int = 0,
    @SerializedName("parId") val parId: List<String>? = null,
    var isSelected: Boolean = false,
    var selectionCount: Int = 0,
    var type: String = "",
    var searchedText: String = ""
)
