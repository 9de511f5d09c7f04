package com.dornerio.tbapp.models.search

import androidx.annotation.StringRes

/** A tab of the search results: its title (a string resource) and the kind of results it holds. */
data class SearchTabType(@StringRes val title: Int, val id: String)
