package com.dornerio.tbapp.models.onboarding.models

/** The row of exam group chips on a category screen: the chips shown and the ones behind "View More". */
class TargetGroupItemsViewType(
    val mainCategory: MutableList<TargetCategoryItem>,
    val moreCategory: MutableList<TargetCategoryItem>
)
