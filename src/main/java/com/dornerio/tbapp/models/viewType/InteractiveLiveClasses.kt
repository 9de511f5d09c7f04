package com.dornerio.tbapp.models.viewType

import androidx.annotation.Keep

/** The interactive live classes heading of the select page; the title is a string resource. */
@Keep
data class InteractiveLiveClasses(val textValueId: Int) {
    val title: Int get() = textValueId
}
