package com.dornerio.tbapp.models.onboarding.models

/** The header of a category screen: its rows, the group chips (when shown) and the category's details. */
class ExamCategoryHeaderData(val items: ArrayList<Any>) {
    var targetGroupData: TargetGroupItemsViewType? = null
    var showGroups = false
    var targetSupergroupDetails: TargetSuperGroup.Data.TargetCategory? = null
}
