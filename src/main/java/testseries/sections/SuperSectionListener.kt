package testseries.sections

import com.dornerio.tbapp.models.testSeriesSections.models.SectionDataItemForSuperSectionList

/** Taps on the section rows of a super section's list. */
interface SuperSectionListener {
    fun onSectionSelected(sectionDataItemForSuperSectionList: SectionDataItemForSuperSectionList)
}
