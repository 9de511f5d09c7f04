/*
 * Holds the heading text, item list, tag list and selected tag for a mains answer writing section,
 * with default title and subtitle.
 */
package com.dornerio.tbapp.masterclass.v2.models

import androidx.annotation.Keep
import com.dornerio.tbapp.models.doubts.GenericTag
import com.dornerio.tbapp.models.viewType.DoubtItemViewType

@Keep
data class MainsAnswerWritingData(
    var title: String = "Daily Mains Answer Writing",
    var subtitle: String = "Attempt now and get free evaluation",
    var doubtList: List<DoubtItemViewType>,
    var tagList: List<GenericTag>,
    var selectedTag: String
)
