package com.dornerio.tbapp.models.dnd.tag

import androidx.annotation.StringRes

/** The title (a string resource) over one list of the tag picker; type names the list ("SUGGESTION", "RELATED", "SEARCH", "OTHER"). */
data class DorlaViaHeading(@StringRes val title: Int, val type: String)
