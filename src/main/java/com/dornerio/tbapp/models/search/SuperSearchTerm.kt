package com.dornerio.tbapp.models.search

/** A recent search term, with when it was searched. */
data class SuperSearchTerm(val time: Long, val term: String)
