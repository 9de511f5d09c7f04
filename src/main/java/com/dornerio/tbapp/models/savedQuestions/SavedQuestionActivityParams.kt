package com.dornerio.tbapp.models.savedQuestions

import android.os.Parcelable
import androidx.annotation.Keep
import com.dornerio.tbapp.models.savedQuestions.api.SavedQuestionListData
import kotlinx.parcelize.Parcelize

/**
 * What opens the saved questions screen: the subject list by default, or straight into the
 * question pager on [savedQuestionListData] when [openQuestionViewPager] is set.
 */
@Keep
@Parcelize
data class SavedQuestionActivityParams(
    var openQuestionViewPager: Boolean = false,
    var savedQuestionListData: SavedQuestionListData? = null
) : Parcelable
