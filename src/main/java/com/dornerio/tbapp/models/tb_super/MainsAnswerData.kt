/*
 * Holds a mains answer writing section; doubtList is the only constructor parameter without a
 * default, so callers must supply it.
 */
package com.dornerio.tbapp.models.tb_super

import androidx.annotation.Keep

import com.dornerio.tbapp.models.viewType.DoubtItemViewType

@Keep
data class MainsAnswerData(
    var title: String = "Daily Mains Answer Writing",
    var subtitle: String = "Attempt now and get expert evaluation",
    var doubtList: List<DoubtItemViewType>,
    var goalId: String = "",
    var goalTitle: String = "",
)
