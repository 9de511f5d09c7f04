package com.dornerio.tbapp.models.viewType

import androidx.annotation.StringRes

/** A section heading row whose text is a string resource. */
data class SectionTitleViewType(
    @StringRes val stringResId: Int
)
