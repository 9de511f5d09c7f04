package com.example.filter_dialog.models

import androidx.annotation.Keep

/** A search row of the filter dialog: the text typed to find options in the open category. */
@Keep
data class SearchItem(
    val searchedText: String = ""
)
