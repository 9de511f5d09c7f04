package com.dornerio.tbapp.models.savedItems

/** A saved item the user asked to remove: its id, the subjects it is saved under and its type. */
data class DeleteItemData(
    val id: String = "",
    val subjectIdsList: ArrayList<String> = ArrayList(),
    val type: String = ""
)
