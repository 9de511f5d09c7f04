/*
 * Tells ListAdapter which entries match when a new list is submitted. Any two section items, or
 * any two pitch strips, count as the same entry whatever their ids. Their contents match on title
 * and id, or on id alone for strips, so a changed section title causes a rebind. Referral cards
 * never match and are replaced.
 */
package testseries.adapter2

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.testSeriesSections.models.TalneVikSuperSectionPitchStripData
import com.dornerio.tbapp.models.testSeriesSections.models.SectionDataItemForSuperSectionList

class SuperSectionDiffCallback: DiffUtil.ItemCallback<Any>(){
    override fun areItemsTheSame(old: Any, new: Any): Boolean {
        return (old is SectionDataItemForSuperSectionList &&
                new is SectionDataItemForSuperSectionList) || (old is TalneVikSuperSectionPitchStripData && new is TalneVikSuperSectionPitchStripData)
    }

    override fun areContentsTheSame(old: Any, new: Any): Boolean {
        return (old is SectionDataItemForSuperSectionList &&
                new is SectionDataItemForSuperSectionList &&
                old.title == new.title &&
                old.id == new.id) ||
                (old is TalneVikSuperSectionPitchStripData && new is TalneVikSuperSectionPitchStripData && old.id==new.id)

    }
}
