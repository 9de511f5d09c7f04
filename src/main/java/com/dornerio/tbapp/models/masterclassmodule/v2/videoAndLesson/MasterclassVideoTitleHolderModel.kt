package com.dornerio.tbapp.models.masterclassmodule.v2.videoAndLesson

import androidx.annotation.Keep

/** A section heading in a masterclass video page, such as "Previous Lessons". */
@Keep
data class MasterclassVideoTitleHolderModel(val title: String)
