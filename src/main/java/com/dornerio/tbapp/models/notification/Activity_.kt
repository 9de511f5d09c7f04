package com.dornerio.tbapp.models.notification

import androidx.annotation.Keep
import yl.c_2

/** One activity of a notification group: what it says, where it leads and its buttons. */
@Keep
data class Activity_(
    @c_2("id") val id: String?,
    @c_2("action") val action: String?,
    @c_2("ctas") val ctas: List<Cta?>?,
    @c_2("icon") val icon: String?,
    @c_2("object") val objectX: Any?,
    @c_2("on") val on: String?,
    @c_2("text") val text: String?,
    @c_2("title") val title: String?,
    @c_2("verb") val verb: String?
) {
    /** A button of the activity: its label and the link it opens. */
    @Keep
    data class Cta(
        @c_2("name") val name: String?,
        @c_2("action") val action: String?
    )
}
