package com.dornerio.tbapp.models.search

/** The row a search-term list shows in place of terms when there are none. */
class NoTermViewType
