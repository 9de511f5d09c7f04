package com.dornerio.tbapp.models.doubts.similarDoubts

/** Which similar doubt or question a review is about: its type and its id. */
data class TypeAndId(
    var type: String = "",
    var id: String = ""
)
