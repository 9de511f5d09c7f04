/*
 * Shows educators in a RecyclerView and diffs each submitted list with EducatorsDiffCallback.
 * Every position reports the EducatorViewHolder layout as its view type, so that holder is the
 * only one created. Binding happens only when the item really is an EducatorsInfo.
 */
package app.course.dashboard

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.select.holders.EducatorViewHolder
import com.dornerio.tbapp.models.supergroup.superGroupCategoryPageDetails.EducatorsInfo

class EducatorsInfoAdapter(private val context: Context) : ListAdapter<Any, RecyclerView.ViewHolder>(EducatorsDiffCallback()) {

    override fun getItem(position: Int): Any = super.getItem(position)

    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        val item = getItem(position)
        // Both branches return the same layout, so non-educator items also get an educator holder,
        // and onBindViewHolder leaves them unbound.
        return when {
            item is EducatorsInfo-> EducatorViewHolder.layoutRes
            else -> EducatorViewHolder.layoutRes
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val educatorInfo = getItem(position)
        if (holder is EducatorViewHolder && educatorInfo is EducatorsInfo) {
            holder.bindEducator(educatorInfo)

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        // getItemViewType only ever returns EducatorViewHolder.layoutRes, so the null branch is
        // not reached by this adapter's own view types.
        return when (viewType) {
            EducatorViewHolder.layoutRes -> EducatorViewHolder.create(
                context,
                inflater,
                parent
            )
            else -> null
        }!!
    }


}
