package com.dornerio.tbapp.models.common.appLinks

import androidx.annotation.Keep
import java.util.ArrayList
import yl.c_2

/**
 * Key is capitalised "Ids"; renaming it breaks parsing. A trailing comma is allowed.
 */
@Keep
data class IDsListResponse(
    @c_2("Ids")
    var ids: ArrayList<IDsList>,
)
