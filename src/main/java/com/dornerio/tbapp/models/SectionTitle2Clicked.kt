package com.dornerio.tbapp.models

import com.dornerio.tbapp.models.viewType.SectionTitleViewType2

/** Posted when the action of a section title is clicked. */
class SectionTitle2Clicked(@JvmField val sectionTitleViewType2: SectionTitleViewType2) {
    fun getSectionTitleViewType2(): SectionTitleViewType2 = sectionTitleViewType2
}
