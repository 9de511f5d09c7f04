package com.dornerio.tbapp.models.search

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

/** A recent search of the previous-year-papers search (table pypSearchTerms). */
@Keep
@Entity(tableName = "pypSearchTerms")
data class PypSearchTerm(
    @PrimaryKey val curTime: Long,
    val term: String?,
    val pages: String?
)
