package com.dornerio.tbapp.models.tests.pypSubmodule

import androidx.annotation.Keep

/** The search bar row of the previous-year-paper lists: the text it shows. */
@Keep
data class SearchQuery(val query: String)
