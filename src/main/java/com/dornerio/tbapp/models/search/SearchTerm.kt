package com.dornerio.tbapp.models.search

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

/** A recent search of the search screen (table searchTerms), keyed by when it was searched. */
@Keep
@Entity(tableName = "searchTerms")
data class SearchTerm(
    @PrimaryKey val curTime: Long,
    val term: String?,
    val pages: String?
)
