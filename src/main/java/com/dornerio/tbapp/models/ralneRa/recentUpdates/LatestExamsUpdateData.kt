package com.dornerio.tbapp.models.ralneRa.recentUpdates

import androidx.annotation.Keep
import com.dornerio.tbapp.models.ralneRa.childInfo.ChildPage
import yl.c_2

/**
 * Holds only the child page list; the response wraps it under "data".
 */
@Keep
data class LatestExamsUpdateData(
        @c_2("childPages")
        val childPages: List<ChildPage>
)
