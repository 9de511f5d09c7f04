package com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes

import androidx.annotation.Keep
import com.dornerio.tbapp.models.viewType.ModuleItemViewType

@Keep
open class QuizItemViewType : ModuleItemViewType() {
    var isAttempted: Boolean = false
    var isPrelaunch: Boolean = false
    var metaData: String? = null
    var sectionName: String? = null
    var title: String? = null
    @get:JvmName("isCurrentEntityField") var isCurrentEntity: Boolean = false
    fun isCurrentEntity(): Boolean = isCurrentEntity
}
