/*
 * Lists personality skill rows. Through getItemViewType, each PersonalitySkillItem is mapped to
 * PersonalitySkillViewHolder's layout id. onCreateViewHolder builds that holder only for that id.
 * onBindViewHolder casts the item and binds it. PersonalitySkillDiffCallback treats all items as
 * different, so each submitted list replaces the shown rows.
 */
package app.testanalysis.skills

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.tests.analysis2.personality_skills.PersonalitySkillItem

class PersonalitySkillsAdapter(
    private val context: Context
) : ListAdapter<Any, RecyclerView.ViewHolder>(PersonalitySkillDiffCallback()) {

    // Makes the inherited protected accessor public
    public override fun getItem(position: Int): Any {
        return super.getItem(position)
    }

    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        // Any item that is not a PersonalitySkillItem gets view type 0.
        return when (getItem(position)) {

            is PersonalitySkillItem -> PersonalitySkillViewHolder.viewType
            else -> 0

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        // For any view type other than the skill layout id, such as 0, the when yields null and !!
        // throws, so the list must hold only PersonalitySkillItem values.
        return when (viewType) {
            PersonalitySkillViewHolder.viewType -> PersonalitySkillViewHolder.create(
                inflater,
                parent
            )
            else -> null
        }!!
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // Holders of any other type are left unbound.
        when (holder) {
            is PersonalitySkillViewHolder -> holder.bind(item as PersonalitySkillItem)
        }
    }
}
