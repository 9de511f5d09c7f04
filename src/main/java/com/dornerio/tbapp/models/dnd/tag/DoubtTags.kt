package com.dornerio.tbapp.models.dnd.tag

/** The tags of one list of the tag picker; type names the list, as in DorlaViaHeading. */
data class DoubtTags(val type: String, val tags: ArrayList<DorlaVia>?)
