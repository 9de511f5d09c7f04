/*
 * Shows Course items and CentersBannerUiModel banners, using each holder's layout value as the
 * view type. getItemViewType maps the item class to that value, onCreateViewHolder builds the
 * matching holder, and onBindViewHolder casts the item back to its model. The three mappings must
 * therefore stay in step. Updates are diffed by CourseBannerDiffCallback.
 */
package app.course.dashboard

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding4.ItemSuggestedCourseBinding
import app.select.holders.SuggestedCourseViewHolder
import center.banner.CenterBannerViewHolder
import com.dornerio.tbapp.models.center.CentersBannerUiModel
import com.dornerio.tbapp.models.coursesCategory.Course
import com.dornerio.tbapp.select.R

class SuggestedCoursesAdapter(
    private var context: Context,
    private val fragmentManager: FragmentManager,
    private val fromScreen: String,
    private val showSeparator: Boolean
) : ListAdapter<Any, RecyclerView.ViewHolder>(CourseBannerDiffCallback()) {

    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)

        // Negative positions skip the lookup and, like items of any other type, fall through to 0.
        if (position >= 0) {
            when (getItem(position)) {
                is Course -> return SuggestedCourseViewHolder.layoutRes
                is CentersBannerUiModel -> return CenterBannerViewHolder.layoutRes
            }
        }
        // No holder is built for 0, so onCreateViewHolder reaches the !! with null.
        return 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        if (holder is SuggestedCourseViewHolder) {
            // Every course holder gets the same showSeparator flag, while banners are bound from
            // their model alone.
            holder.bind(item as Course, showSeparator)
        } else if (holder is CenterBannerViewHolder) {
            holder.bindBanner(item as CentersBannerUiModel)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val viewHolder: RecyclerView.ViewHolder? = when (viewType) {
            SuggestedCourseViewHolder.layoutRes,  -> {
                val binding = DataBindingUtil.inflate<ItemSuggestedCourseBinding>(layoutInflater, R.layout.item_suggested_course, parent, false)
                // Course holders also take the fragment manager and the fromScreen value given to
                // the adapter.
                SuggestedCourseViewHolder(binding, fragmentManager, fromScreen)
            }

            CenterBannerViewHolder.layoutRes -> {
                CenterBannerViewHolder.create(layoutInflater, parent)
            }

            else -> {
                null
            }
        }
        return viewHolder!!
    }
}
