package com.dornerio.tbapp.models.passes

import androidx.annotation.Keep
import androidx.annotation.StringRes

/** A heading row of the passes page: the server's [title] when given, else the app's [titleRes]. */
@Keep
data class PassTitleHeading(
    @StringRes val titleRes: Int = 0,
    val title: String = "",
    val spanCount: Int = 1
) {
    val serverString: String
        get() = title

    @get:StringRes
    val localString: Int
        get() = titleRes
}
